/*
 * Turns per-position SMO 1 scores from Dataset D into sensitivity and specificity tables over 21
 * cut-offs. run fills the shared threshold array and creates the Analyse folder. It then calls
 * computeSN once on the EST-supported file, and computeSP once for each of the intronic, coding
 * and 5'UTR files. computeSN hands evaluated scores to computeTP, which raises the static TP
 * counters. computeSP hands every score to computeTN, which raises the static TN counters.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.StringTokenizer;

/**
 * Calculates the SN and SP of SMO 1 based on Dataset_D data
 */
class AnalyseSMO1 {
    /**
     * Per-cut-off count of lines whose position-0 score exceeds that cut-off; TP_3, TP_10 and
     * TP_30 count lines with any such score within ±3, ±10 and ±30 of position 0.
     */
    static int[] TP_0 = new int[21];
    static int[] TP_3 = new int[21];
    static int[] TP_10 = new int[21];
    static int[] TP_30 = new int[21];
    /**
     * Each Count_TP_* entry holds the last line number already credited at that cut-off, so a line
     * adds at most one to the matching TP window.
     */
    static int[] Count_TP_0 = new int[21];
    static int[] Count_TP_3 = new int[21];
    static int[] Count_TP_10 = new int[21];
    static int[] Count_TP_30 = new int[21];
    /**
     * Twenty-one cut-offs from 0 to 1 in steps of 0.05, filled by run; every count array is
     * indexed in parallel with it, so run must fill it before either compute method.
     */
    static double[] threshold = new double[21];
    /**
     * Per-cut-off count of scores below the cut-off, shared by all computeSP calls.
     */
    static int[] TN = new int[21];

    public void run() {
        threshold[0] = 0;
        threshold[1] = 0.05;
        threshold[2] = 0.1;
        threshold[3] = 0.15;
        threshold[4] = 0.2;
        threshold[5] = 0.25;
        threshold[6] = 0.3;
        threshold[7] = 0.35;
        threshold[8] = 0.4;
        threshold[9] = 0.45;
        threshold[10] = 0.5;
        threshold[11] = 0.55;
        threshold[12] = 0.6;
        threshold[13] = 0.65;
        threshold[14] = 0.7;
        threshold[15] = 0.75;
        threshold[16] = 0.8;
        threshold[17] = 0.85;
        threshold[18] = 0.9;
        threshold[19] = 0.95;
        threshold[20] = 1;

        String[] inFileSP = new String[3];
        inFileSP[0] = "../SMO 1 Output/Dataset D/Intronic(SMO_1_Score).txt";
        inFileSP[1] = "../SMO 1 Output/Dataset D/Coding(SMO_1_Score).txt";
        inFileSP[2] = "../SMO 1 Output/Dataset D/5UTR(SMO_1_Score).txt";
        String[] outFileSP = new String[3];
        outFileSP[0] = "../SMO 1 Output/Dataset D/Analyse/Intronic(SMO_1_Score_SP).txt";
        outFileSP[1] = "../SMO 1 Output/Dataset D/Analyse/Coding(SMO_1_Score_SP).txt";
        outFileSP[2] = "../SMO 1 Output/Dataset D/Analyse/5UTR(SMO_1_Score_SP).txt";

        File OutDir = new File("../SMO 1 Output/Dataset D/Analyse/");
        if (!OutDir.exists()) {
            OutDir.mkdirs();
        }

        computeSN();
        for (int j = 0; j < 3; j++) {
            computeSP(inFileSP[j], outFileSP[j]);
            // Zeroed after each file so the next file's specificity counts only its own scores.
            for (int k = 0; k < 21; k++) {
                TN[k] = 0;
            }
        }
    }

    /**
     * Reads lines of 261 comma-separated scores, counts each into TN, then writes specificity as
     * TN over all scores read. Example: 2 valid lines give 522 scores; if 400 are below 0.5, the
     * 0.5 row reads about 0.766. With no valid lines the divisor is 0 and every rate is NaN.
     */
    private static void computeSP(String inFile, String outFile) {
        try {
            int lineCount = 0;
            BufferedReader in = new BufferedReader(new FileReader(inFile));
            BufferedWriter out = new BufferedWriter(new FileWriter(outFile));
            String line;
            while ((line = in.readLine()) != null) {
                StringTokenizer TK = new StringTokenizer(line, ",");
                // Lines with any other token count are reported and skipped, and do not add to
                // lineCount.
                if (TK.countTokens() == 261) {
                    lineCount++;
                    for (int i = 0; i < 261; i++) {
                        computeTN(TK.nextToken());
                    }
                } else {
                    System.out.println("Each line should have 261 scores");
                    continue;
                }
            }
            // Rows are written only after the whole input is read, so an exception while reading
            // leaves the output with no rows.
            out.write("Line Count: " + lineCount);
            out.newLine();
            out.write("Thres\tSpecificity");
            out.newLine();
            out.newLine();
            for (int i = 0; i < 21; i++) {
                out.write("" + threshold[i] + "\t" + ((TN[i] + 0.0) / (lineCount * 261)));
                out.newLine();
                out.flush();
            }
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raises TN for every cut-off strictly above the score, so 0.12 counts at 0.15 and every
     * higher cut-off; a score equal to a cut-off counts neither here nor in computeTP for that
     * cut-off.
     */
    private static void computeTN(String token) {
        double para = Double.parseDouble(token);
        for (int j = 0; j < 21; j++) {
            if (para < threshold[j]) {
                TN[j]++;
            }
        }
    }

    /**
     * Reads lines of 141 scores mapped to positions -70..70 and writes, per cut-off, the fraction
     * of valid lines credited in each TP window; with no valid lines every rate is NaN.
     */
    private static void computeSN() {
        try {
            int lineCount = 0;
            BufferedReader in = new BufferedReader(new FileReader("../SMO 1 Output/Dataset D/EST_Supported(SMO_1_Score).txt"));
            BufferedWriter out = new BufferedWriter(new FileWriter("../SMO 1 Output/Dataset D/Analyse/EST_Supported(SMO_1_Score_SN).txt"));
            String line;
            while ((line = in.readLine()) != null) {
                StringTokenizer TK = new StringTokenizer(line, ",");
                if (TK.countTokens() == 141) {
                    // Incremented before scoring, so line numbers start at 1 and never match the
                    // zeros the Count_TP_* arrays hold before any credit.
                    lineCount++;
                    for (int i = -70; i <= 70; i++) {
                        // every token belongs to one position, only -40..40 are evaluated
                        String token = TK.nextToken();
                        // Positions -40..-31 and 31..40 pass this test but lie outside every
                        // window in computeTP, so they change no counter.
                        if (-40 <= i && i <= 40) {
                            computeTP(token, i, lineCount);
                        }
                    }
                } else {
                    System.out.println("Error 141");
                    continue;
                }
            }
            out.write("Line Count: " + lineCount);
            out.newLine();
            out.write("Thres\tTP_0\tTP_3\tTP_10\tTP_30");
            out.newLine();
            out.newLine();
            for (int i = 0; i < 21; i++) {
                out.write("" + threshold[i] + "\t" + ((TP_0[i] + 0.0) / lineCount) + "\t" + ((TP_3[i] + 0.0) / lineCount) + "\t" + ((TP_10[i] + 0.0) / lineCount) + "\t" + ((TP_30[i] + 0.0) / lineCount));
                out.newLine();
                out.flush();
            }
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void computeTP(String token, int SC, int lineCount) {
        double para = Double.parseDouble(token);
        for (int j = 0; j < 21; j++) {
            if (para > threshold[j]) {
                if (-30 <= SC && SC <= 30) {
                    if (Count_TP_30[j] != lineCount) {
                        TP_30[j]++;
                        Count_TP_30[j] = lineCount;
                    }
                }
                if (-10 <= SC && SC <= 10) {
                    if (Count_TP_10[j] != lineCount) {
                        TP_10[j]++;
                        Count_TP_10[j] = lineCount;
                    }
                }
                if (-3 <= SC && SC <= 3) {
                    if (Count_TP_3[j] != lineCount) {
                        TP_3[j]++;
                        Count_TP_3[j] = lineCount;
                    }
                }
                // Position 0 occurs once per line, so TP_0 needs no per-line marker.
                if (SC == 0) {
                    TP_0[j]++;
                }
            }
        }
    }
}
