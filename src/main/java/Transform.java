/*
 * Turns four text files of sequence lines into ARFF files of motif counts, one per input plus one
 * combined dataset. run opens the combined writer and passes each fixed file name to readInput,
 * which builds three fresh lists of named counters, one per window, and hands them to readFile.
 * readFile writes the ARFF headers, then for each line cuts three fixed substrings, lets
 * tabulateWindow fill the counters, writes the selected counts plus a class label to both outputs
 * and zeroes every counter. Transform serves both as the driver that holds the combined writer and
 * header flag and as the counter element, a feature name paired with an int count.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

/**
 * Instances made with the one-argument constructor are counters; the no-argument one leaves
 * feature null and is used only as the driver.
 */
class Transform {

	public static int up_1 = 190, up_2 = 305;
	/**
	 * The close window spans 50 characters; it overlaps up on 265 to 304 and lies wholly inside
	 * down, so those bases are counted in more than one window.
	 */
	public static int close_1 = 265, close_2 = 315;
	/**
	 * Down ends at 330, the largest bound, so every input line needs at least 330 characters; a
	 * shorter line makes substring throw and readInput then exits the process.
	 */
	public static int down_1 = 250, down_2 = 330;

	public String feature;
	public Transform(String feature) {
		this.feature = feature;
		count = 0;
	}
	public Transform() {
	}
	/**
	 * Occurrences found by tabulateWindow in the current line's window; readFile writes it and
	 * then sets it back to zero.
	 */
	public int count;
	/**
	 * Combined dataset opened by run; rows from all four inputs are appended here as well as to
	 * each input's own file.
	 */
	public BufferedWriter datasetOut;
	/**
	 * Set by the first readFile call so the combined header is written once, before any row; later
	 * calls build new lists, but their names and order are the same, so that header fits every
	 * row.
	 */
	public Boolean datasetHeader = false;


	/**
	 * folder is the path of the combined file, while path and folderPath are prefixes to which the
	 * fixed names are appended, so they must carry their own trailing separator: path "in/" reads
	 * in/Coding.txt and writes folderPath + "Coding.arff".
	 */
	public void run(String folder, String path, String folderPath) {
		String[] s = new String[4];
		s[0] = "EST_Supported";
		s[1] = "Intronic";
		s[2] = "Coding";
		s[3] = "5UTR";
		try {
			datasetOut = new BufferedWriter(new FileWriter(folder));
			for (int i = 0; i < 4; i++) {
				String inputPath = path + s[i] + ".txt";
				String outputPath = folderPath + s[i] + ".arff";
				System.out.println("Generating " + s[i] + ".arff");
				// Only the first name, EST_Supported, is labelled pos; the other three are neg,
				// matching the {pos,neg} class attribute.
				if (i == 0)
					readInput("pos", inputPath, outputPath,path);
				else
					readInput("neg", inputPath, outputPath,path);
			}
			// Closed only after the fourth input, since every readInput call appends rows to it.
			datasetOut.close();
			System.out.println("Done");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * c is the class label appended to every row from this input; path is only echoed into the
	 * combined header.
	 */
	private void readInput(String c, String inputPath, String outputPath,String path) {
		try {
			ArrayList<Transform> upFeatures = new ArrayList<>();
			// Each window gets its own list of 390 counters with the same layout, so one index
			// means the same motif in every window.
			createFeatures(upFeatures, "UP_");
			ArrayList<Transform> closeFeatures = new ArrayList<>();
			createFeatures(closeFeatures, "LOSE_");
			ArrayList<Transform> downFeatures = new ArrayList<>();
			createFeatures(downFeatures, "DOWN_");
			System.out.println("Features prepared");
			BufferedReader input = new BufferedReader(new FileReader(inputPath));
			BufferedWriter output = new BufferedWriter(new FileWriter(outputPath));
			readFile(input, output, c, upFeatures, closeFeatures, downFeatures, inputPath,path);
			input.close();
			output.close();
			System.out.println(outputPath);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a line too short for the windows, stops the whole run with
			// status -1 instead of moving on to the next input.
			System.exit(-1);
		}

	}

	private void readFile(BufferedReader input, BufferedWriter output, String c, ArrayList<Transform> upFeatures,
			ArrayList<Transform> closeFeatures, ArrayList<Transform> downFeatures, String inputPath,String path)
			throws Exception {
		String line;
		// The first call also writes the combined header, so that header names the same attributes
		// as the per-file ones.
		if (!datasetHeader) {
			datasetHeader = true;
			datasetOut.write("@relation ' Windows: (" + up_1 + "," + up_2 + ") (" + close_1 + "," + close_2
					+ ") (" + down_1 + "," + down_2 + ") " + "Raw File: (" + path + "*.txt" + ")" + " '");
			datasetOut.newLine();
			datasetOut.newLine();
			// Only 87 of the 390 counters per window become attributes: indices 0 to 83 (4 single
			// bases, 16 pairs, 64 triplets), 367 (4U/1N), 373 (G/U*7) and 386 (4A/1N). The same
			// test is repeated in every header loop and every row loop; changing it in one place
			// alone would shift values under the wrong column names.
			for (int k = 0; k < upFeatures.size(); k++)
				if (k<= 83 || k==367 ||k==373||k==386)
				{
					datasetOut.write("@attribute ");
					datasetOut.write(upFeatures.get(k).feature);
					datasetOut.write(" numeric");
					datasetOut.newLine();
				}
			for (int k = 0; k < closeFeatures.size(); k++)
				if (k<= 83 || k==367 ||k==373||k==386)
				{
					datasetOut.write("@attribute ");
					datasetOut.write(closeFeatures.get(k).feature);
					datasetOut.write(" numeric");
					datasetOut.newLine();
				}
			for (int k = 0; k < downFeatures.size(); k++)
				if (k<= 83 || k==367 ||k==373||k==386)
				{
					datasetOut.write("@attribute ");
					datasetOut.write(downFeatures.get(k).feature);
					datasetOut.write(" numeric");
					datasetOut.newLine();
				}
			// The class attribute comes last because each row ends with its label.
			datasetOut.write("@attribute Class {pos,neg}");
			datasetOut.newLine();
			datasetOut.newLine();
			datasetOut.write("@data");
			datasetOut.newLine();
			datasetOut.newLine();
		}
		// The per-file header names the exact input file, unlike the combined header, which names
		// the path pattern.
		output.write("@relation ' Windows: (" + up_1 + "," + up_2 + ") (" + close_1 + "," + close_2
				+ ") (" + down_1 + "," + down_2 + ") " + "Raw File: (" + inputPath + ")" + " '");
		output.newLine();
		output.newLine();

		for (int k = 0; k < upFeatures.size(); k++)
			if (k<= 83 || k==367 ||k==373||k==386)
			{
				output.write("@attribute ");
				output.write(upFeatures.get(k).feature);
				output.write(" numeric");
				output.newLine();
			}

		for (int k = 0; k < closeFeatures.size(); k++)
			if (k<= 83 || k==367 ||k==373||k==386)
			{
				output.write("@attribute ");
				output.write(closeFeatures.get(k).feature);
				output.write(" numeric");
				output.newLine();
			}

		for (int k = 0; k < downFeatures.size(); k++) {
			if (k<= 83 || k==367 ||k==373||k==386)
			{
				output.write("@attribute ");
				output.write(downFeatures.get(k).feature);
				output.write(" numeric");
				output.newLine();
			}
		}


		output.write("@attribute Class {pos,neg}");
		output.newLine();
		output.newLine();
		output.write("@data");
		output.newLine();
		output.newLine();
		// One data row per input line; empty or short lines are not skipped, so they fail in
		// substring.
		while ((line = input.readLine()) != null) {
			// The three windows fill separate lists, so their counts never mix even where the
			// substrings overlap.
			tabulateWindow(upFeatures, line.substring(up_1, up_2));
			tabulateWindow(closeFeatures, line.substring(close_1, close_2));
			tabulateWindow(downFeatures, line.substring(down_1, down_2));

			// Values follow attribute order, up then close then down, each by ascending index,
			// giving 3 × 87 = 261 comma-terminated counts before the label.
			String data = "";
			for (int k = 0; k < upFeatures.size(); k++) {
				if (k<= 83 || k==367 ||k==373||k==386)
				{
					data += upFeatures.get(k).count + ",";

				}
				// Every counter is zeroed, selected or not, because tabulateWindow adds to counts;
				// without this, values would pile up across lines.
				upFeatures.get(k).count = 0;
			}

			for (int k = 0; k < closeFeatures.size(); k++) {
				if (k<= 83 || k==367 ||k==373||k==386)
				{
					data += closeFeatures.get(k).count + ",";
				}
				closeFeatures.get(k).count = 0;
			}

			for (int k = 0; k < downFeatures.size(); k++) {
				if (k<= 83 || k==367 ||k==373||k==386)
				{
					data += downFeatures.get(k).count + ",";
				}
				downFeatures.get(k).count = 0;
			}

			data = data + c;
			output.write(data);
			output.newLine();
			// Flushing after each row keeps rows written so far on disk if a later line makes the
			// process exit.
			output.flush();
			datasetOut.write(data);
			datasetOut.newLine();
			datasetOut.flush();
		}
	}

	/**
	 * Adds one window's motif counts into a list laid out by createFeatures. Bases map A=0, C=1,
	 * T=2, G=3, the order in which createFeatures names them, so a k-mer's index is its base-4
	 * number plus an offset for its length. Matching is case-sensitive: any other character,
	 * lowercase or N, is never counted and voids every k-mer that spans it. Counts are only added,
	 * so the caller must zero them between lines.
	 */
	@SuppressWarnings("incomplete-switch")

	private void tabulateWindow(ArrayList<Transform> window, String seq) {
		for (int i = 0; i < seq.length(); i++) {
			int nuc = -1;
			switch (seq.charAt(i)) {
			case 'A':
				nuc = 0;
				break;
			case 'C':
				nuc = 1;
				break;
			case 'G':
				nuc = 3;
				break;
			case 'T':
				nuc = 2;
				break;
			}
			if (nuc != -1)
				window.get(nuc).count++;
		}

		for (int i = 0; i < seq.length() - 1; i++) {
			char c1 = seq.charAt(i);
			char c2 = seq.charAt(i + 1);
			int nuc1 = -1;
			int nuc2 = -1;
			switch (seq.charAt(i)) {
			case 'A':
				nuc1 = 0;
				break;
			case 'C':
				nuc1 = 1;
				break;
			case 'G':
				nuc1 = 3;
				break;
			case 'T':
				nuc1 = 2;
				break;
			}
			switch (seq.charAt(i + 1)) {
			case 'A':
				nuc2 = 0;
				break;
			case 'C':
				nuc2 = 1;
				break;
			case 'G':
				nuc2 = 3;
				break;
			case 'T':
				nuc2 = 2;
				break;
			}

			// Example: CT gives nuc1=1 and nuc2=2, so index 6 and counter 10, which createFeatures
			// named with the suffix CT.
			if (nuc1 * nuc2 >= 0 && nuc1 != -1 && nuc2 != -1) {
				int index = 4 * nuc1 + nuc2;
				window.get(4 + index).count++;
			}
			// NU counts a T in the second place of each adjacent pair and UN a T in the first; on
			// TT both rise by one.
			if (c2 == 'T')
				window.get(340).count++;
			if (c1 == 'T')
				window.get(341).count++;
		}

		for (int i = 0; i < seq.length() - 2; i++) {
			char c1 = seq.charAt(i);
			char c2 = seq.charAt(i + 1);
			char c3 = seq.charAt(i + 2);
			int nuc1 = -1;
			int nuc2 = -1;
			int nuc3 = -1;
			switch (seq.charAt(i)) {
			case 'A':
				nuc1 = 0;
				break;
			case 'C':
				nuc1 = 1;
				break;
			case 'G':
				nuc1 = 3;
				break;
			case 'T':
				nuc1 = 2;
				break;
			}
			switch (seq.charAt(i + 1)) {
			case 'A':
				nuc2 = 0;
				break;
			case 'C':
				nuc2 = 1;
				break;
			case 'G':
				nuc2 = 3;
				break;
			case 'T':
				nuc2 = 2;
				break;
			}
			switch (seq.charAt(i + 2)) {
			case 'A':
				nuc3 = 0;
				break;
			case 'C':
				nuc3 = 1;
				break;
			case 'G':
				nuc3 = 3;
				break;
			case 'T':
				nuc3 = 2;
				break;
			}

			// Triplets start at offset 20, after the 4 singles and 16 pairs.
			if (nuc1 * nuc2 * nuc3 >= 0 && nuc1 != -1 && nuc2 != -1 && nuc3 != -1) {
				int index = 16 * nuc1 + 4 * nuc2 + nuc3;
				window.get(20 + index).count++;
			}
			// Each of these counts three-character windows where two fixed places are T and the
			// third is unchecked.
			if (c2 == 'T' && c3 == 'T')
				window.get(342).count++;
			if (c1 == 'T' && c3 == 'T')
				window.get(343).count++;
			if (c1 == 'T' && c2 == 'T')
				window.get(344).count++;
		}

		for (int i = 0; i < seq.length() - 3; i++) {
			char c1 = seq.charAt(i);
			char c2 = seq.charAt(i + 1);
			char c3 = seq.charAt(i + 2);
			char c4 = seq.charAt(i + 3);
			int nuc1 = -1;
			int nuc2 = -1;
			int nuc3 = -1;
			int nuc4 = -1;
			switch (seq.charAt(i)) {
			case 'A':
				nuc1 = 0;
				break;
			case 'C':
				nuc1 = 1;
				break;
			case 'G':
				nuc1 = 3;
				break;
			case 'T':
				nuc1 = 2;
				break;
			}
			switch (seq.charAt(i + 1)) {
			case 'A':
				nuc2 = 0;
				break;
			case 'C':
				nuc2 = 1;
				break;
			case 'G':
				nuc2 = 3;
				break;
			case 'T':
				nuc2 = 2;
				break;
			}
			switch (seq.charAt(i + 2)) {
			case 'A':
				nuc3 = 0;
				break;
			case 'C':
				nuc3 = 1;
				break;
			case 'G':
				nuc3 = 3;
				break;
			case 'T':
				nuc3 = 2;
				break;
			}
			switch (seq.charAt(i + 3)) {
			case 'A':
				nuc4 = 0;
				break;
			case 'C':
				nuc4 = 1;
				break;
			case 'G':
				nuc4 = 3;
				break;
			case 'T':
				nuc4 = 2;
				break;
			}

			// Four-letter motifs start at offset 84; GTGT gives 64·3 + 16·2 + 4·3 + 2 = 238,
			// counter 322.
			if (nuc1 * nuc2 * nuc3 * nuc4 >= 0 && nuc1 != -1 && nuc2 != -1 && nuc3 != -1 && nuc4 != -1) {
				int index = 64 * nuc1 + 16 * nuc2 + 4 * nuc3 + nuc4;
				window.get(84 + index).count++;
			}
			// Each counts four-character windows with three fixed places T and one place
			// unchecked; the pattern is read with N standing for the unchecked place.
			if (c2 == 'T' && c3 == 'T' && c4 == 'T')
				window.get(345).count++;
			if (c1 == 'T' && c3 == 'T' && c4 == 'T')
				window.get(346).count++;
			if (c1 == 'T' && c2 == 'T' && c4 == 'T')
				window.get(347).count++;
			if (c1 == 'T' && c2 == 'T' && c3 == 'T')
				window.get(348).count++;
		}
		// Five-character windows: 349 to 353 need T in four places, so TTTTT raises all five, and
		// 360 to 363 match four exact patterns.
		for (int i = 0; i < seq.length() - 4; i++) {
			char c2 = seq.charAt(i + 1);
			char c3 = seq.charAt(i + 2);
			char c4 = seq.charAt(i + 3);
			char c5 = seq.charAt(i + 4);
			char c1 = seq.charAt(i);
			if (c2 == 'T' && c3 == 'T' && c4 == 'T' && c5 == 'T')
				window.get(349).count++;
			if (c1 == 'T' && c3 == 'T' && c4 == 'T' && c5 == 'T')
				window.get(350).count++;
			if (c1 == 'T' && c2 == 'T' && c4 == 'T' && c5 == 'T')
				window.get(351).count++;
			if (c1 == 'T' && c2 == 'T' && c3 == 'T' && c5 == 'T')
				window.get(352).count++;
			if (c1 == 'T' && c2 == 'T' && c3 == 'T' && c4 == 'T')
				window.get(353).count++;
			if (c1 == 'G' && c2 == 'T' && c3 == 'G' && c4 == 'T' && c5 == 'T')
				window.get(360).count++;
			if (c1 == 'G' && c2 == 'T' && c3 == 'T' && c4 == 'G' && c5 == 'T')
				window.get(361).count++;
			if (c1 == 'T' && c2 == 'G' && c3 == 'G' && c4 == 'T' && c5 == 'T')
				window.get(362).count++;
			if (c1 == 'T' && c2 == 'G' && c3 == 'T' && c4 == 'G' && c5 == 'T')
				window.get(363).count++;
		}
		// Same scheme over six-character windows with five places T, filling 354 to 359.
		for (int i = 0; i < seq.length() - 5; i++) {
			char c2 = seq.charAt(i + 1);
			char c3 = seq.charAt(i + 2);
			char c4 = seq.charAt(i + 3);
			char c5 = seq.charAt(i + 4);
			char c6 = seq.charAt(i + 5);
			char c1 = seq.charAt(i);
			if (c2 == 'T' && c3 == 'T' && c4 == 'T' && c5 == 'T' && c6 == 'T')
				window.get(354).count++;
			if (c1 == 'T' && c3 == 'T' && c4 == 'T' && c5 == 'T' && c6 == 'T')
				window.get(355).count++;
			if (c1 == 'T' && c2 == 'T' && c4 == 'T' && c5 == 'T' && c6 == 'T')
				window.get(356).count++;
			if (c1 == 'T' && c2 == 'T' && c3 == 'T' && c5 == 'T' && c6 == 'T')
				window.get(357).count++;
			if (c1 == 'T' && c2 == 'T' && c3 == 'T' && c4 == 'T' && c6 == 'T')
				window.get(358).count++;
			if (c1 == 'T' && c2 == 'T' && c3 == 'T' && c4 == 'T' && c5 == 'T')
				window.get(359).count++;
		}

		// Counts a C run preceded by TG, GT or TT and followed by GT, TG or TT. Example TGCCGT: at
		// i=2 the C follows TG, the run is skipped to i=4, and GT there adds one to 372.
		for (int i = 2; i < seq.length() - 1; i++) {
			if (seq.charAt(i) == 'C'
					&& ((seq.charAt(i - 1) == 'G' && seq.charAt(i - 2) == 'T')
							|| (seq.charAt(i - 1) == 'T' && seq.charAt(i - 2) == 'G')
							|| (seq.charAt(i - 1) == 'T' && seq.charAt(i - 2) == 'T'))) {
				// i is moved past the run inside the loop, so one run is counted at most once.
				i++;
				while (i < seq.length() && seq.charAt(i) == 'C') {
					i++;
				}
				if (i + 1 < seq.length() && ((seq.charAt(i) == 'G' && seq.charAt(i + 1) == 'T')
						|| (seq.charAt(i) == 'T' && seq.charAt(i + 1) == 'G')
						|| (seq.charAt(i) == 'T' && seq.charAt(i + 1) == 'T')))
					window.get(372).count++;

			}
		}

		// These totals are assigned, not added, and must come after the loops that fill 340 to
		// 363; for a window TTTTT, 367 becomes 5.
		window.get(364).count = window.get(340).count + window.get(341).count;
		window.get(365).count = window.get(342).count + window.get(343).count + window.get(344).count;
		window.get(366).count = window.get(345).count + window.get(346).count + window.get(347).count
				+ window.get(348).count;
		window.get(367).count = window.get(349).count + window.get(350).count
				+ window.get(351).count + window.get(352).count + window.get(353).count;
		window.get(368).count = window.get(354).count + window.get(355).count
				+ window.get(356).count + window.get(357).count + window.get(358).count + window.get(359).count;

		// Indices 78 and 66 are the triplets GTT and TGT, so 369 is their combined count.
		window.get(369).count = window.get(78).count + window.get(66).count;
		// Indices 322, 319, 274 and 271 are the four-letter motifs GTGT, GTTG, TGGT and TGTG.
		window.get(370).count = window.get(322).count + window.get(319).count + window.get(274).count
				+ window.get(271).count;

		window.get(371).count = window.get(360).count + window.get(361).count + window.get(362).count
				+ window.get(363).count;

		// Counts seven-character windows made only of T and G; overlapping windows all count, so a
		// run of nine such bases adds 3.
		for (int i = 0; i < seq.length() - 6; i++) {
			char c2 = seq.charAt(i + 1);
			char c3 = seq.charAt(i + 2);
			char c4 = seq.charAt(i + 3);
			char c5 = seq.charAt(i + 4);
			char c6 = seq.charAt(i + 5);
			char c7 = seq.charAt(i + 6);
			char c1 = seq.charAt(i);
			if ((c2 == 'T' || c2 == 'G') && (c3 == 'T' || c3 == 'G') && (c4 == 'T' || c4 == 'G')
					&& (c5 == 'T' || c5 == 'G') && (c6 == 'T' || c6 == 'G') && (c7 == 'T' || c7 == 'G')
					&& (c1 == 'T' || c1 == 'G'))
				window.get(373).count++;
		}

		// Same test over eight-character windows, filling 374.
		for (int i = 0; i < seq.length() - 7; i++) {
			char c2 = seq.charAt(i + 1);
			char c3 = seq.charAt(i + 2);
			char c4 = seq.charAt(i + 3);
			char c5 = seq.charAt(i + 4);
			char c6 = seq.charAt(i + 5);
			char c7 = seq.charAt(i + 6);
			char c8 = seq.charAt(i + 7);
			char c1 = seq.charAt(i);
			if ((c2 == 'T' || c2 == 'G') && (c3 == 'T' || c3 == 'G') && (c4 == 'T' || c4 == 'G')
					&& (c5 == 'T' || c5 == 'G') && (c6 == 'T' || c6 == 'G') && (c7 == 'T' || c7 == 'G')
					&& (c1 == 'T' || c1 == 'G') && (c8 == 'T' || c8 == 'G'))
				window.get(374).count++;
		}
		
		// Mirrors the T scheme with A: each of 375 to 379 needs A in four of five places, so AAAAA
		// adds 5 to 386 below.
		for (int i = 0; i < seq.length() - 4; i++) {
			char c2 = seq.charAt(i + 1);
			char c3 = seq.charAt(i + 2);
			char c4 = seq.charAt(i + 3);
			char c5 = seq.charAt(i + 4);
			char c1 = seq.charAt(i);
			if (c2 == 'A' && c3 == 'A' && c4 == 'A' && c5 == 'A')
				window.get(375).count++;
			if (c1 == 'A' && c3 == 'A' && c4 == 'A' && c5 == 'A')
				window.get(376).count++;
			if (c1 == 'A' && c2 == 'A' && c4 == 'A' && c5 == 'A')
				window.get(377).count++;
			if (c1 == 'A' && c2 == 'A' && c3 == 'A' && c5 == 'A')
				window.get(378).count++;
			if (c1 == 'A' && c2 == 'A' && c3 == 'A' && c4 == 'A')
				window.get(379).count++;
		}
		
		for (int i = 0; i < seq.length() - 5; i++) {
			char c2 = seq.charAt(i + 1);
			char c3 = seq.charAt(i + 2);
			char c4 = seq.charAt(i + 3);
			char c5 = seq.charAt(i + 4);
			char c6 = seq.charAt(i + 5);
			char c1 = seq.charAt(i);
			if (c2 == 'A' && c3 == 'A' && c4 == 'A' && c5 == 'A' && c6 == 'A')
				window.get(380).count++;
			if (c1 == 'A' && c3 == 'A' && c4 == 'A' && c5 == 'A' && c6 == 'A')
				window.get(381).count++;
			if (c1 == 'A' && c2 == 'A' && c4 == 'A' && c5 == 'A' && c6 == 'A')
				window.get(382).count++;
			if (c1 == 'A' && c2 == 'A' && c3 == 'A' && c5 == 'A' && c6 == 'A')
				window.get(383).count++;
			if (c1 == 'A' && c2 == 'A' && c3 == 'A' && c4 == 'A' && c6 == 'A')
				window.get(384).count++;
			if (c1 == 'A' && c2 == 'A' && c3 == 'A' && c4 == 'A' && c5 == 'A')
				window.get(385).count++;
		}
		
		// Assigned after the A loops above, which must run first.
		window.get(386).count = window.get(375).count + window.get(376).count
				+ window.get(377).count + window.get(378).count + window.get(379).count ;
		
		window.get(387).count = window.get(380).count + window.get(381).count
				+ window.get(382).count + window.get(383).count + window.get(384).count + window.get(385).count;
		
		// T count minus A count and its negation, so one of the two is negative whenever the
		// counts differ.
		window.get(388).count = window.get(2).count - window.get(0).count;
		window.get(389).count = window.get(0).count - window.get(2).count;
	}

	/**
	 * Appends 390 counters in the order tabulateWindow indexes: 4 singles, 16 pairs, 64 triplets,
	 * 256 four-letter motifs with the first letter varying slowest, then 50 named patterns from
	 * 340 to 389. Inserting or moving an entry shifts every later index that tabulateWindow and
	 * readFile's selection test use.
	 */
	private void createFeatures(ArrayList<Transform> A, String label) {

		// The switch order A, C, T, G must match tabulateWindow's mapping A=0, C=1, T=2, G=3.
		for (int f = 0; f < 4; f++) {
			switch (f) {
			case 0:
				A.add(new Transform(label + "A"));
				break;
			case 1:
				A.add(new Transform(label + "C"));
				break;
			case 2:
				A.add(new Transform(label + "T"));
				break;
			case 3:
				A.add(new Transform(label + "G"));
				break;
			}
		}

		for (int f1 = 0; f1 < 4; f1++) {
			for (int f2 = 0; f2 < 4; f2++) {
				String feature = label;
				switch (f1) {
				case 0:
					feature += "A";
					break;
				case 1:
					feature += "C";
					break;
				case 2:
					feature += "T";
					break;
				case 3:
					feature += "G";
					break;
				}
				switch (f2) {
				case 0:
					feature += "A";
					break;
				case 1:
					feature += "C";
					break;
				case 2:
					feature += "T";
					break;
				case 3:
					feature += "G";
					break;
				}
				A.add(new Transform(feature));
			}
		}
		for (int f1 = 0; f1 < 4; f1++) {
			for (int f2 = 0; f2 < 4; f2++) {
				for (int f3 = 0; f3 < 4; f3++) {
					String feature = label;
					switch (f1) {
					case 0:
						feature += "A";
						break;
					case 1:
						feature += "C";
						break;
					case 2:
						feature += "T";
						break;
					case 3:
						feature += "G";
						break;
					}
					switch (f2) {
					case 0:
						feature += "A";
						break;
					case 1:
						feature += "C";
						break;
					case 2:
						feature += "T";
						break;
					case 3:
						feature += "G";
						break;
					}
					switch (f3) {
					case 0:
						feature += "A";
						break;
					case 1:
						feature += "C";
						break;
					case 2:
						feature += "T";
						break;
					case 3:
						feature += "G";
						break;
					}
					A.add(new Transform(feature));
				}
			}
		}
		for (int f1 = 0; f1 < 4; f1++) {
			for (int f2 = 0; f2 < 4; f2++) {
				for (int f3 = 0; f3 < 4; f3++) {
					for (int f4 = 0; f4 < 4; f4++) {
						String feature = label;
						switch (f1) {
						case 0:
							feature += "A";
							break;
						case 1:
							feature += "C";
							break;
						case 2:
							feature += "T";
							break;
						case 3:
							feature += "G";
							break;
						}
						switch (f2) {
						case 0:
							feature += "A";
							break;
						case 1:
							feature += "C";
							break;
						case 2:
							feature += "T";
							break;
						case 3:
							feature += "G";
							break;
						}
						switch (f3) {
						case 0:
							feature += "A";
							break;
						case 1:
							feature += "C";
							break;
						case 2:
							feature += "T";
							break;
						case 3:
							feature += "G";
							break;
						}
						switch (f4) {
						case 0:
							feature += "A";
							break;
						case 1:
							feature += "C";
							break;
						case 2:
							feature += "T";
							break;
						case 3:
							feature += "G";
							break;
						}
						A.add(new Transform(feature));
					}

				}
			}
		}
		// Indices 340 to 359, T patterns with one unchecked place, in the order tabulateWindow
		// fills them.
		A.add(new Transform(label + "NU"));
		A.add(new Transform(label + "UN"));
		A.add(new Transform(label + "NUU"));
		A.add(new Transform(label + "UNU"));
		A.add(new Transform(label + "UUN"));
		A.add(new Transform(label + "NUUU"));
		A.add(new Transform(label + "UNUU"));
		A.add(new Transform(label + "UUNU"));
		A.add(new Transform(label + "UUUN"));
		A.add(new Transform(label + "NUUUU"));
		A.add(new Transform(label + "UNUUU"));
		A.add(new Transform(label + "UUNUU"));
		A.add(new Transform(label + "UUUNU"));
		A.add(new Transform(label + "UUUUN"));
		A.add(new Transform(label + "NUUUUU"));
		A.add(new Transform(label + "UNUUUU"));
		A.add(new Transform(label + "UUNUUU"));
		A.add(new Transform(label + "UUUNUU"));
		A.add(new Transform(label + "UUUUNU"));
		A.add(new Transform(label + "UUUUUN"));

		// Indices 360 to 363, the exact five-letter patterns matched in the five-character loop.
		A.add(new Transform(label + "GUGUU"));
		A.add(new Transform(label + "GUUGU"));
		A.add(new Transform(label + "UGGUU"));
		A.add(new Transform(label + "UGUGU"));

		// Indices 364 to 368, totals over each group of one-unchecked-place T patterns.
		A.add(new Transform(label + "1U/1N"));
		A.add(new Transform(label + "2U/1N"));
		A.add(new Transform(label + "3U/1N"));
		A.add(new Transform(label + "4U/1N"));
		A.add(new Transform(label + "5U/1N"));

		// Indices 369 to 374 in order: GU/U, 2GU, 2GU/U, G/U_C_G/U, G/U*7 and G/U*8.
		A.add(new Transform(label + "GU/U"));

		A.add(new Transform(label + "2GU"));
		A.add(new Transform(label + "2GU/U"));
		A.add(new Transform(label + "G/U_C_G/U"));
		A.add(new Transform(label + "G/U*7"));
		A.add(new Transform(label + "G/U*8"));
		
		// Indices 375 to 385, A patterns with one unchecked place, then their totals at 386 and
		// 387.
		A.add(new Transform(label + "NAAAA"));
		A.add(new Transform(label + "ANAAA"));
		A.add(new Transform(label + "AANAA"));
		A.add(new Transform(label + "AAANA"));
		A.add(new Transform(label + "AAAAN"));
		A.add(new Transform(label + "NAAAAA"));
		A.add(new Transform(label + "ANAAAA"));
		A.add(new Transform(label + "AANAAA"));
		A.add(new Transform(label + "AAANAA"));
		A.add(new Transform(label + "AAAANA"));
		A.add(new Transform(label + "AAAAAN"));
		A.add(new Transform(label + "4A/1N"));
		A.add(new Transform(label + "5A/1N"));
		


		
		// Indices 388 and 389, the two signed differences between T and A counts.
		A.add(new Transform(label + "U/A"));
		A.add(new Transform(label + "A/U"));

	}
}
