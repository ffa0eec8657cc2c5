/*
 * Converts raw nucleotide sequence lines into Weka ARFF files of motif counts. run picks each
 * input path, output path and shift range. readInput builds the counter lists and opens the files,
 * readFile writes the header and then one data row per shift of each line, and tabulateWindow
 * fills the counts for a single window. Each Derive object is one named counter, and the three
 * lists of 390 counters built by createFeatures are shared state reused for every row, so they
 * must be zeroed after each row is written. A counter's position in its list is its identity:
 * createFeatures and tabulateWindow must agree on that order, with A, C, T, G encoded as 0, 1, 2,
 * 3.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

class Derive
{
	public static int up_1 = 190 ;
	public static int up_2 = 305 ;
	/**
	 * The close window spans 50 characters, 265 to 315, and lies inside both the upstream and the
	 * downstream spans.
	 */
	public static int close_1 = 265 ;
	public static int close_2 = 315 ;
	/**
	 * The downstream window spans 80 characters, 250 to 330.
	 */
	public static int down_1 = 250 ;
	public static int down_2 = 330 ;
	/**
	 * Step between successive shifts in readFile; with 1, a shift range of -70 to 70 yields 141
	 * rows per input line.
	 */
	public static int shift_interval = 1 ;
	
	public String feature ;
	/**
	 * Occurrences in the current window; tabulateWindow adds to it or overwrites it, and readFile
	 * resets it to 0 after each row.
	 */
	public int count ;
	
	public Derive() { }
	
	/**
	 * Counters start at zero, which readFile relies on for the first row of each file.
	 */
	public Derive(String feature)
	{
		this.feature = feature ;
		this.count = 0 ;
	}
	
	/**
	 * Writes eight files: the four subsets for Dataset C, then the same four for Dataset D. Paths
	 * are relative to the working directory and use / separators.
	 */
	public void run() 
	{
		// Each subset name selects both the raw input file and the .arff output file.
		String[] ss = new String[]{ "EST_Supported", "Intronic", "Coding", "5UTR" } ;
		// a = 0 processes Dataset C and a = 1 processes Dataset D.
		for( int a = 0; a < 2; a++ )
		{
			for( int sub = 0; sub < 4; sub++ )
			{
				String file_input ;
				String file_output ;
				int shift_1 ;
				int shift_2 ;
				
				if( a == 0 )
				{
					file_input  = "../Datasets/Dataset C/Raw/" + ss[sub] + ".txt" ;
					file_output = "../Datasets/Dataset C/" + ss[sub] + ".arff" ; 
				}
				else
				{
					file_input  = "../Datasets/Dataset D/Raw/" + ss[sub] + ".txt" ;
					file_output = "../Datasets/Dataset D/" + ss[sub] + ".arff" ; 
				}
				
				// The first subset shifts from -70 to 70 (141 rows per line) and the others from
				// -190 to 70 (261 rows). At -190 the upstream window starts at 190 - 190 = 0, the
				// lowest legal substring start. At +70 the downstream end reaches 330 + 70 = 400,
				// so every raw line must hold at least 400 characters.
				if( sub == 0 )
				{
					shift_1 = -70 ;
					shift_2 = 70 ;
				}
				else
				{
					shift_1 = -190 ;
					shift_2 = 70 ;
				}
				
				System.out.println( "Generating " + file_output ) ;
				// readInput ends the whole program on any failure, so an error in one subset also
				// stops all remaining subsets.
				readInput( file_input, file_output, shift_1, shift_2 ) ;
			}
		}
		System.out.println( "Done" ) ;
	}

	/**
	 * Method that reads a raw file and writes its derived features.
	 * 
	 * @param file
	 *            is a String representing the raw file to be read
	 * @param write_to
	 *            is a String representing the output file to be written
	 * @param shift_1
	 *            is the first window shift
	 * @param shift_2
	 *            is the last window shift
	 */

	private static void readInput(String file, String write_to, int shift_1, int shift_2)
	{
		try
		{
			//----------------------
			//----------------------
			// Create features
			//----------------------
			//----------------------

			ArrayList<Derive> up_features = new ArrayList<>() ;
			// Each window gets its own list of 390 counters, because tabulateWindow accumulates
			// into whatever list it receives. The label prefix keeps the column names of the three
			// windows distinct.
			createFeatures( up_features, "UP_" ) ;

			ArrayList<Derive> close_features = new ArrayList<>() ;
			createFeatures( close_features, "LOSE_" ) ;

			ArrayList<Derive> down_features = new ArrayList<>() ;
			createFeatures( down_features, "DOWN_" ) ;
			System.out.println( "Features prepared" ) ;
			
			// Paths are relative to the working directory; a missing input file throws here and
			// ends in System.exit.
			BufferedReader in = new BufferedReader( new FileReader( file ) ) ;
			BufferedWriter out = new BufferedWriter( new FileWriter( write_to ) ) ;
			
			//--------------------------------------
			//--------------------------------------
			// Read raw file
			//--------------------------------------
			//--------------------------------------
			
			readFile( in, out, up_features, close_features, down_features, file, write_to, shift_1, shift_2 ) ;

			// Closing the writer flushes any text still buffered, although readFile already
			// flushes after every row.
			in.close() ;
			out.close() ;

			System.out.println( write_to ) ;
		}
		catch (Exception e)
		{
			// Any error, including a substring out of range from a short input line, prints the
			// trace and ends the JVM with status -1.
			e.printStackTrace() ;
			System.exit(-1) ;
		}
	}

	/**
	 * Method to process a File that will derive features.
	 * 
	 * @param in
	 *            is the file to be read.
	 * @param out
	 *            is the outFile to be written.
	 * @param up_features
	 *            is the ArrayList of features of the upstream window.
	 * @param close_features
	 *            is the ArrayList of features of the close window.
	 * @param down_features
	 *            is the ArrayList of features of the downstream window.
	 * @param file
	 *            is the name of the raw file.
	 * @param write_to
	 *            is the name of the output file.
	 * @param shift_1
	 *            is the first window shift.
	 * @param shift_2
	 *            is the last window shift.
	 * @throws Exception
	 *             in case of exception.
	 */
	private static void readFile( BufferedReader in, BufferedWriter out, ArrayList<Derive> up_features, ArrayList<Derive> close_features, ArrayList<Derive> down_features,
	        							String file, String write_to, int shift_1, int shift_2 )
	        throws Exception
	{
		// Counts input lines only for the progress message printed every 100 sequences.
		int seq_count = 0 ;
		
		// ARFF header: the relation name records the six window bounds and the raw file path,
		// quoted as one string.
		out.write( "@relation 'Windows: (" + up_1 + "," + up_2 + ") (" + close_1 + "," + close_2 + ") (" + down_1 + "," + down_2 + ") "
		+ "Raw File: (" + file + ")" + " '" ) ;
		
		out.newLine() ;
		out.newLine() ;
		String line;

		// Write the attribute declarations
		
		for( int a = 0; a < up_features.size(); a++ )
		{
			// Only indices 0 to 83 (the 4 mono-, 16 di- and 64 tri-nucleotide counts) plus 367
			// (4U/1N), 373 (G/U*7) and 386 (4A/1N) are declared. That gives 87 per window and 261
			// in all. The data rows use the same test, and the two must stay identical or values
			// would no longer line up with their attributes.
			if( (a >= 0 && a <= 83) || a == 367 || a == 373 || a == 386 )
			{
				out.write( "@attribute " + up_features.get(a).feature + " numeric" ) ;
				out.newLine() ;
			}
		}
		
		// The close window's attributes follow the upstream ones, in the same order that data
		// values are appended.
		for( int a = 0; a < close_features.size(); a++ )
		{
			if( (a >= 0 && a <= 83) || a == 367 || a == 373 || a == 386 )
			{
				out.write( "@attribute " + close_features.get(a).feature + " numeric" ) ;
				out.newLine() ;
			}
		}
		
		// The downstream window's attributes come last, before the class attribute.
		for( int a = 0; a < down_features.size(); a++ )
		{
			if( (a >= 0 && a <= 83) || a == 367 || a == 373 || a == 386 )
			{
				out.write( "@attribute " + down_features.get(a).feature + " numeric" ) ;
				out.newLine() ;
			}
		}
		
		// The nominal class attribute closes the attribute list; every data row below ends with
		// neg.
		out.write( "@attribute Class {pos,neg}" ) ;
		
		out.newLine() ;
		out.newLine() ;
		out.write( "@data" ) ;
		out.newLine() ;
		out.newLine() ;

		// Each input line is one sequence and yields one row per shift. A line shorter than the
		// largest shifted end throws inside substring.
		while( (line = in.readLine()) != null )
		{
			// Read in the sequence
			seq_count++ ;
			
			if( seq_count%100 == 0 )
				System.out.println( "Now @ Sequence No: " + seq_count ) ;
			
			//-------------------------------------------
			//-------------------------------------------
			// Shift window
			//-------------------------------------------
			//-------------------------------------------
			
			for( int a = shift_1; a <= shift_2; a += shift_interval )
			{
				// tabulate each splice window
				
				tabulateWindow( up_features, line.substring(up_1 + a, up_2 + a) ) ;
				// The same shift a moves all three windows together, so their placement relative
				// to each other is fixed. For a = -70 the close window covers characters 195 to
				// 244.
				tabulateWindow( close_features, line.substring(close_1 + a, close_2 + a) ) ;
				tabulateWindow( down_features, line.substring(down_1 + a, down_2 + a) ) ;
				
				// Write the row of data
				
				String store = "" ;
				
				// Appends the selected counts in attribute order but zeroes every counter,
				// selected or not. Most counters are only incremented by tabulateWindow, so
				// without the reset stale counts would carry into the next row.
				for( int b = 0; b < up_features.size(); b++ )
				{
					if( (b >= 0 && b <= 83) || b == 367 || b == 373 || b == 386 )
					{
						store = store + up_features.get(b).count + "," ;
					}
					up_features.get(b).count = 0 ;
				}

				for( int b = 0; b < close_features.size(); b++ )
				{
					if( (b >= 0 && b <= 83) || b == 367 || b == 373 || b == 386 )
					{
						store = store + close_features.get(b).count + "," ;
					}
					close_features.get(b).count = 0 ;
				}

				for( int b = 0; b < down_features.size(); b++ )
				{
					if( (b >= 0 && b <= 83) || b == 367 || b == 373 || b == 386 )
					{
						store = store + down_features.get(b).count + "," ;
					}
					down_features.get(b).count = 0 ;
				}
				
				// Every row is labelled neg regardless of the input.
				store = store + "neg" ;

				out.write( store ) ;
				out.newLine() ;
				// Flushing after each row keeps the output file up to date during a long run.
				out.flush() ;
			}
		}
	}
	
	/**
	 * Fills one window's counters, using the list index as the motif key. Order inside the call
	 * matters: the summary slots 364 to 371 and 386 to 389 are assigned from counts tallied
	 * earlier in the same call. Slot 372 and the pattern counters must start at zero, which
	 * readFile ensures by resetting them after each row.
	 */
	private static void tabulateWindow( ArrayList<Derive> features, String window )
	{
		// Count single nucleotides
		
		for( int b = 0; b < window.length(); b++ )
		{
			// ref stays -1 for any character other than uppercase A, C, G or T, so N or lowercase
			// letters are not counted.
			int ref = -1 ;

			switch( window.charAt(b) )
			{
				case 'A' : // A
					ref = 0 ;
					break ;
				case 'C' : // C
					ref = 1 ;
					break ;
				case 'G' : // G
					// G maps to 3 and T to 2, matching the A, C, T, G order in which
					// createFeatures adds counters.
					ref = 3 ;
					break ;
				case 'T' : // T
					ref = 2 ;
					break ;
			}

			if( ref != -1 )
				features.get(ref).count++ ;
		}

		for( int b = 0; b < window.length()-1; b++ )
		{
			char char_1 = window.charAt(b) ;
			char char_2 = window.charAt(b+1) ;
			int ref = -1 ;
			
			int a1 = -1 ;
			int a2 = -1 ;

			switch( window.charAt(b) )
			{
				case 'A' : // A
					a1 = 0 ;
					break ;
				case 'C' : // C
					a1 = 1 ;
					break ;
				case 'G' : // G
					a1 = 3 ;
					break ;
				case 'T' : // T
					a1 = 2 ;
					break ;
			}
			
			switch( window.charAt(b+1) )
			{
				case 'A' : // A
					a2 = 0 ;
					break ;
				case 'C' : // C
					a2 = 1 ;
					break ;
				case 'G' : // G
					a2 = 3 ;
					break ;
				case 'T' : // T
					a2 = 2 ;
					break ;
			}
			
			// Pairs containing an unrecognised character are skipped. The index is 4 + 4*a1 + a2;
			// for example GT gives 4 + 12 + 2 = 18, the slot createFeatures named GT.
			if( a1*a2 >= 0 && a1 != -1 && a2 != -1 )
			{
				ref = 4 * a1 + a2 ;
				features.get(ref+4).count++ ;
			}
			
			// The counters named with U count T characters. Slot 340 (NU) counts any pair ending
			// in T and 341 (UN) any pair starting with T, even when the partner character is
			// unrecognised.
			if( char_2 == 'T' )
				features.get(340).count++ ;
			
			if( char_1 == 'T' )
				features.get(341).count++ ;
		}
		
		// The loop stops at length minus 2 so b+2 stays inside the window; for a window shorter
		// than 3 it does not run at all.
		for( int b = 0; b < window.length()-2; b++ )
		{
			char char_1 = window.charAt(b) ;
			char char_2 = window.charAt(b+1) ;
			char char_3 = window.charAt(b+2) ;
			int ref = -1 ;
			
			int a1 = -1 ;
			int a2 = -1 ;
			int a3 = -1 ;

			switch( window.charAt(b) )
			{
				case 'A' : // A
					a1 = 0 ;
					break ;
				case 'C' : // C
					a1 = 1 ;
					break ;
				case 'G' : // G
					a1 = 3 ;
					break ;
				case 'T' : // T
					a1 = 2 ;
					break ;
			}
			
			switch( window.charAt(b+1) )
			{
				case 'A' : // A
					a2 = 0 ;
					break ;
				case 'C' : // C
					a2 = 1 ;
					break ;
				case 'G' : // G
					a2 = 3 ;
					break ;
				case 'T' : // T
					a2 = 2 ;
					break ;
			}
			
			switch( window.charAt(b+2) )
			{
				case 'A' : // A
					a3 = 0 ;
					break ;
				case 'C' : // C
					a3 = 1 ;
					break ;
				case 'G' : // G
					a3 = 3 ;
					break ;
				case 'T' : // T
					a3 = 2 ;
					break ;
			}
			
			// The triplet index is 20 + 16*a1 + 4*a2 + a3, which places the 64 triplets at 20 to
			// 83; TTT gives 20 + 32 + 8 + 2 = 62.
			if( a1*a2*a3 >= 0 && a1 != -1 && a2 != -1 && a3 != -1 )
			{
				ref = 16 * a1 + 4 * a2 + a3 ;
				features.get(ref+20).count++ ;
			}
			
			// Slots 342 to 344 each require T at two of the three positions, leaving the other
			// position free; TTT matches all three.
			if( char_2 == 'T' && char_3 == 'T' )
				features.get(342).count++ ;
			
			if( char_1 == 'T' && char_3 == 'T' )
				features.get(343).count++ ;
			
			if( char_1 == 'T' && char_2 == 'T' )
				features.get(344).count++ ;
		}
		
		for( int b = 0; b < window.length()-3; b++ )
		{
			char char_1 = window.charAt(b) ;
			char char_2 = window.charAt(b+1) ;
			char char_3 = window.charAt(b+2) ;
			char char_4 = window.charAt(b+3) ;
			int ref = -1 ;
			
			int a1 = -1 ;
			int a2 = -1 ;
			int a3 = -1 ;
			int a4 = -1 ;

			switch( window.charAt(b) )
			{
				case 'A' : // A
					a1 = 0 ;
					break ;
				case 'C' : // C
					a1 = 1 ;
					break ;
				case 'G' : // G
					a1 = 3 ;
					break ;
				case 'T' : // T
					a1 = 2 ;
					break ;
			}
			
			switch( window.charAt(b+1) )
			{
				case 'A' : // A
					a2 = 0 ;
					break ;
				case 'C' : // C
					a2 = 1 ;
					break ;
				case 'G' : // G
					a2 = 3 ;
					break ;
				case 'T' : // T
					a2 = 2 ;
					break ;
			}
			
			switch( window.charAt(b+2) )
			{
				case 'A' : // A
					a3 = 0 ;
					break ;
				case 'C' : // C
					a3 = 1 ;
					break ;
				case 'G' : // G
					a3 = 3 ;
					break ;
				case 'T' : // T
					a3 = 2 ;
					break ;
			}
			
			switch( window.charAt(b+3) )
			{
				case 'A' : // A
					a4 = 0 ;
					break ;
				case 'C' : // C
					a4 = 1 ;
					break ;
				case 'G' : // G
					a4 = 3 ;
					break ;
				case 'T' : // T
					a4 = 2 ;
					break ;
			}
			
			// The four-letter index is 84 + 64*a1 + 16*a2 + 4*a3 + a4, covering 84 to 339.
			if( a1*a2*a3*a4 >= 0 && a1 != -1 && a2 != -1 && a3 != -1 && a4 != -1 )
			{
				ref = 64 * a1 + 16 * a2 + 4 * a3 + a4 ;
				features.get(ref+84).count++ ;
			}
			
			// Slots 345 to 348 need T at three of four positions, with the free position moving
			// from first to last.
			if( char_2 == 'T' && char_3 == 'T' && char_4 == 'T' )
				features.get(345).count++ ;
			
			if( char_1 == 'T' && char_3 == 'T' && char_4 == 'T' )
				features.get(346).count++ ;
			
			if( char_1 == 'T' && char_2 == 'T' && char_4 == 'T' )
				features.get(347).count++ ;
			
			if( char_1 == 'T' && char_2 == 'T' && char_3 == 'T' )
				features.get(348).count++ ;
		}
		
		for( int b = 0; b < window.length()-4; b++ )
		{
			char char_1 = window.charAt(b) ;
			char char_2 = window.charAt(b+1) ;
			char char_3 = window.charAt(b+2) ;
			char char_4 = window.charAt(b+3) ;
			char char_5 = window.charAt(b+4) ;
			
			// Slots 349 to 353 are the five-character T patterns with one free position.
			if( char_2 == 'T' && char_3 == 'T' && char_4 == 'T' && char_5 == 'T' )
				features.get(349).count++ ;
			
			if( char_1 == 'T' && char_3 == 'T' && char_4 == 'T' && char_5 == 'T' )
				features.get(350).count++ ;
			
			if( char_1 == 'T' && char_2 == 'T' && char_4 == 'T' && char_5 == 'T' )
				features.get(351).count++ ;
			
			if( char_1 == 'T' && char_2 == 'T' && char_3 == 'T' && char_5 == 'T' )
				features.get(352).count++ ;
			
			if( char_1 == 'T' && char_2 == 'T' && char_3 == 'T' && char_4 == 'T' )
				features.get(353).count++ ;
			
			// Slots 360 to 363 count the exact words GTGTT, GTTGT, TGGTT and TGTGT.
			if( char_1 == 'G' && char_2 == 'T' && char_3 == 'G' && char_4 == 'T' && char_5 == 'T' )
				features.get(360).count++ ;
			
			if( char_1 == 'G' && char_2 == 'T' && char_3 == 'T' && char_4 == 'G' && char_5 == 'T' )
				features.get(361).count++ ;
			
			if( char_1 == 'T' && char_2 == 'G' && char_3 == 'G' && char_4 == 'T' && char_5 == 'T' )
				features.get(362).count++ ;
			
			if( char_1 == 'T' && char_2 == 'G' && char_3 == 'T' && char_4 == 'G' && char_5 == 'T' )
				features.get(363).count++ ;
		}
		
		for( int b = 0; b < window.length()-5; b++ )
		{
			char char_1 = window.charAt(b) ;
			char char_2 = window.charAt(b+1) ;
			char char_3 = window.charAt(b+2) ;
			char char_4 = window.charAt(b+3) ;
			char char_5 = window.charAt(b+4) ;
			char char_6 = window.charAt(b+5) ;
			
			// Slots 354 to 359 are the six-character T patterns with one free position; TTTTTT
			// matches all six.
			if( char_2 == 'T' && char_3 == 'T' && char_4 == 'T' && char_5 == 'T' && char_6 == 'T' )
				features.get(354).count++ ;
			
			if( char_1 == 'T' && char_3 == 'T' && char_4 == 'T' && char_5 == 'T' && char_6 == 'T' )
				features.get(355).count++ ;
			
			if( char_1 == 'T' && char_2 == 'T' && char_4 == 'T' && char_5 == 'T' && char_6 == 'T' )
				features.get(356).count++ ;
			
			if( char_1 == 'T' && char_2 == 'T' && char_3 == 'T' && char_5 == 'T' && char_6 == 'T' )
				features.get(357).count++ ;
			
			if( char_1 == 'T' && char_2 == 'T' && char_3 == 'T' && char_4 == 'T' && char_6 == 'T' )
				features.get(358).count++ ;
			
			if( char_1 == 'T' && char_2 == 'T' && char_3 == 'T' && char_4 == 'T' && char_5 == 'T' )
				features.get(359).count++ ;
		}
		
		// Count C runs flanked by G/U pairs on both sides
		
		for( int b = 2; b < window.length()-1; b++ )
		{
			// Looks for a C preceded by TG, GT or TT, skips the rest of the C run, and adds to 372
			// if the next two characters are GT, TG or TT. For GTCCTT, b = 2 matches, the run ends
			// at 4, and TT at 4 and 5 adds one. The for loop's own increment then resumes one
			// position past the run's end.
			if( window.charAt(b) == 'C' && ((window.charAt(b-1) == 'G' && window.charAt(b-2) == 'T') || (window.charAt(b-1) == 'T' && window.charAt(b-2) == 'G') 
			|| (window.charAt(b-1) == 'T' && window.charAt(b-2) == 'T')) )
			{
				b++ ;
				
				while( b < window.length() && (window.charAt(b) == 'C') )
					b++ ;
				
				// The (b+1) bound check stops reads past the window when the C run reaches its
				// end.
				if( (b+1) < window.length() && ((window.charAt(b) == 'G' && window.charAt(b+1) == 'T') || (window.charAt(b) == 'T' && window.charAt(b+1) == 'G') 
				|| (window.charAt(b) == 'T' && window.charAt(b+1) == 'T')) )
					features.get(372).count++ ;
			}
		}
		
		// Sum the tract counts
		
		features.get(364).count = features.get(340).count + features.get(341).count ;
		// Like 364, which totals 340 and 341, slots 365 to 368 are overwritten with sums rather
		// than added to. They total the one-free-position T patterns of lengths 3 to 6.
		features.get(365).count = features.get(342).count + features.get(343).count + features.get(344).count ;
		features.get(366).count = features.get(345).count + features.get(346).count + features.get(347).count  + features.get(348).count ;
		features.get(367).count = features.get(349).count + features.get(350).count + features.get(351).count  + features.get(352).count 
		+ features.get(353).count ;
		features.get(368).count = features.get(354).count + features.get(355).count + features.get(356).count  + features.get(357).count 
		+ features.get(358).count + features.get(359).count ;
		
		// Slot 369 adds the triplets GTT at 78 (20 + 16*3 + 4*2 + 2) and TGT at 66 (20 + 16*2 +
		// 4*3 + 2).
		features.get(369).count = features.get(78).count + features.get(66).count ;
		// Slot 370 adds the four-letter counts GTGT (322), GTTG (319), TGGT (274) and TGTG (271),
		// each found from 84 + 64*a1 + 16*a2 + 4*a3 + a4.
		features.get(370).count = features.get(322).count + features.get(319).count + features.get(274).count + features.get(271).count ;
		// Slot 371 totals the four exact G/T words counted in 360 to 363.
		features.get(371).count = features.get(360).count + features.get(361).count + features.get(362).count + features.get(363).count ;
		
		// Cons G or U
		
		for( int b = 0; b < window.length()-6; b++ )
		{
			// Slot 373 counts every overlapping 7-character stretch made only of G and T, so an
			// unbroken run of 9 such characters adds 3.
			char char_1 = window.charAt(b) ;
			char char_2 = window.charAt(b+1) ;
			char char_3 = window.charAt(b+2) ;
			char char_4 = window.charAt(b+3) ;
			char char_5 = window.charAt(b+4) ;
			char char_6 = window.charAt(b+5) ;
			char char_7 = window.charAt(b+6) ;
			
			if( (char_1 == 'T' || char_1 == 'G' ) && (char_2 == 'T' || char_2 == 'G') && (char_3 == 'T' || char_3 == 'G') && (char_4 == 'T' || char_4 == 'G') 
			&& (char_5 == 'T' || char_5 == 'G') && (char_6 == 'T' || char_6 == 'G') && (char_7 == 'T' || char_7 == 'G') )
				features.get(373).count++ ;
		}
		
		// Cons G or U
		
		for( int b = 0; b < window.length()-7; b++ )
		{
			// Slot 374 does the same for 8-character stretches, so the same run of 9 adds 2.
			char char_1 = window.charAt(b) ;
			char char_2 = window.charAt(b+1) ;
			char char_3 = window.charAt(b+2) ;
			char char_4 = window.charAt(b+3) ;
			char char_5 = window.charAt(b+4) ;
			char char_6 = window.charAt(b+5) ;
			char char_7 = window.charAt(b+6) ;
			char char_8 = window.charAt(b+7) ;
			
			if( (char_1 == 'T' || char_1 == 'G' ) && (char_2 == 'T' || char_2 == 'G') && (char_3 == 'T' || char_3 == 'G') && (char_4 == 'T' || char_4 == 'G') 
			&& (char_5 == 'T' || char_5 == 'G') && (char_6 == 'T' || char_6 == 'G') && (char_7 == 'T' || char_7 == 'G') && (char_8 == 'T' || char_8 == 'G') )
				features.get(374).count++ ;
		}
		
		// Cons A
		
		for( int b = 0; b < window.length()-4; b++ )
		{
			// Slots 375 to 379 need A at four of five positions, with the free position moving
			// left to right; AAAAA matches all five.
			char char_1 = window.charAt(b) ;
			char char_2 = window.charAt(b+1) ;
			char char_3 = window.charAt(b+2) ;
			char char_4 = window.charAt(b+3) ;
			char char_5 = window.charAt(b+4) ;
			
			if( char_2 == 'A' && char_3 == 'A' && char_4 == 'A' && char_5 == 'A' )
				features.get(375).count++ ;
			
			if( char_1 == 'A' && char_3 == 'A' && char_4 == 'A' && char_5 == 'A' )
				features.get(376).count++ ;
			
			if( char_1 == 'A' && char_2 == 'A' && char_4 == 'A' && char_5 == 'A' )
				features.get(377).count++ ;
			
			if( char_1 == 'A' && char_2 == 'A' && char_3 == 'A' && char_5 == 'A' )
				features.get(378).count++ ;
			
			if( char_1 == 'A' && char_2 == 'A' && char_3 == 'A' && char_4 == 'A' )
				features.get(379).count++ ;
		}
		
		for( int b = 0; b < window.length()-5; b++ )
		{
			// Slots 380 to 385 are the six-character A patterns with one free position.
			char char_1 = window.charAt(b) ;
			char char_2 = window.charAt(b+1) ;
			char char_3 = window.charAt(b+2) ;
			char char_4 = window.charAt(b+3) ;
			char char_5 = window.charAt(b+4) ;
			char char_6 = window.charAt(b+5) ;
			
			if( char_2 == 'A' && char_3 == 'A' && char_4 == 'A' && char_5 == 'A' && char_6 == 'A' )
				features.get(380).count++ ;
			
			if( char_1 == 'A' && char_3 == 'A' && char_4 == 'A' && char_5 == 'A' && char_6 == 'A' )
				features.get(381).count++ ;
			
			if( char_1 == 'A' && char_2 == 'A' && char_4 == 'A' && char_5 == 'A' && char_6 == 'A' )
				features.get(382).count++ ;
			
			if( char_1 == 'A' && char_2 == 'A' && char_3 == 'A' && char_5 == 'A' && char_6 == 'A' )
				features.get(383).count++ ;
			
			if( char_1 == 'A' && char_2 == 'A' && char_3 == 'A' && char_4 == 'A' && char_6 == 'A' )
				features.get(384).count++ ;
			
			if( char_1 == 'A' && char_2 == 'A' && char_3 == 'A' && char_4 == 'A' && char_5 == 'A' )
				features.get(385).count++ ;
		}
		
		// Slots 386 and 387 are overwritten with the sums of the five- and six-character A
		// patterns.
		features.get(386).count = features.get(375).count + features.get(376).count + features.get(377).count + features.get(378).count 
		+ features.get(379).count ;
		
		features.get(387).count = features.get(380).count + features.get(381).count + features.get(382).count + features.get(383).count 
		+ features.get(384).count + features.get(385).count ;
		
		// Slot 388 holds the T count minus the A count and 389 its negative. Either can be
		// negative, and neither is among the columns written.
		features.get(388).count = features.get(2).count - features.get(0).count ;
		features.get(389).count = features.get(0).count - features.get(2).count ;
	}
	
	/**
	 * Appends 390 counters in a fixed order that tabulateWindow addresses by absolute index, so
	 * the list must start empty. The order is 4 mono at 0 to 3, 16 di at 4 to 19, 64 tri at 20 to
	 * 83 and 256 four-letter at 84 to 339, then the pattern and summary counters from 340 to 389.
	 */
	private static void createFeatures( ArrayList<Derive> features, String label )
	{
		// Create mono-nucleotide features
		
		for( int b = 0; b < 4; b++ )
		{
			// Letters are added in A, C, T, G order so that a slot's index equals the 0, 1, 2, 3
			// code used when counting.
			switch( b )
			{
				case 0 : // A
					features.add( new Derive(label + "A") ) ;
					break ;
				case 1 : // C
					features.add( new Derive(label + "C") ) ;
					break ;
				case 2 : // T
					features.add( new Derive(label + "T") ) ;
					break ;
				case 3 : // G
					features.add( new Derive(label + "G") ) ;
					break ;
			}
		}
		
		// Create di-nucleotide features
		
		for( int b = 0; b < 4; b++ )
		{
			// The first letter varies slowest, so the name at 4 + 4*b + c matches the index
			// tabulateWindow computes; b = 3 and c = 2 give GT at 18.
			for( int c = 0; c < 4; c++ )
			{
				String group = label ;
				
				switch( b )
				{
					case 0 : // A
						group = group + "A" ;
						break ;
					case 1 : // C
						group = group + "C" ;
						break ;
					case 2 : // T
						group = group + "T" ;
						break ;
					case 3 : // G
						group = group + "G" ;
						break ;
				}
				
				switch( c )
				{
					case 0 : // A
						group = group + "A" ;
						break ;
					case 1 : // C
						group = group + "C" ;
						break ;
					case 2 : // T
						group = group + "T" ;
						break ;
					case 3 : // G
						group = group + "G" ;
						break ;
				}
				
				features.add( new Derive(group) ) ;
			}
		}
		
		// Create tri-nucleotide features
		
		for( int b = 0; b < 4; b++ )
		{
			for( int c = 0; c < 4; c++ )
			{
				// Triplet names land at 20 + 16*b + 4*c + d.
				for( int d = 0; d < 4; d++ )
				{
					String group = label ;
					
					switch( b )
					{
						case 0 : // A
							group = group + "A" ;
							break ;
						case 1 : // C
							group = group + "C" ;
							break ;
						case 2 : // T
							group = group + "T" ;
							break ;
						case 3 : // G
							group = group + "G" ;
							break ;
					}
					
					switch( c )
					{
						case 0 : // A
							group = group + "A" ;
							break ;
						case 1 : // C
							group = group + "C" ;
							break ;
						case 2 : // T
							group = group + "T" ;
							break ;
						case 3 : // G
							group = group + "G" ;
							break ;
					}
					
					switch( d )
					{
						case 0 : // A
							group = group + "A" ;
							break ;
						case 1 : // C
							group = group + "C" ;
							break ;
						case 2 : // T
							group = group + "T" ;
							break ;
						case 3 : // G
							group = group + "G" ;
							break ;
					}
					
					features.add( new Derive(group) ) ;
				}
			}
		}
		
		// Create quatra-nucleotide features
		
		for( int b = 0; b < 4; b++ )
		{
			for( int c = 0; c < 4; c++ )
			{
				for( int d = 0; d < 4; d++ )
				{
					// Four-letter names land at 84 + 64*b + 16*c + 4*d + e, ending at 339.
					for( int e = 0; e < 4; e++ )
					{
						String group = label ;
						
						switch( b )
						{
							case 0 : // A
								group = group + "A" ;
								break ;
							case 1 : // C
								group = group + "C" ;
								break ;
							case 2 : // T
								group = group + "T" ;
								break ;
							case 3 : // G
								group = group + "G" ;
								break ;
						}
						
						switch( c )
						{
							case 0 : // A
								group = group + "A" ;
								break ;
							case 1 : // C
								group = group + "C" ;
								break ;
							case 2 : // T
								group = group + "T" ;
								break ;
							case 3 : // G
								group = group + "G" ;
								break ;
						}
						
						switch( d )
						{
							case 0 : // A
								group = group + "A" ;
								break ;
							case 1 : // C
								group = group + "C" ;
								break ;
							case 2 : // T
								group = group + "T" ;
								break ;
							case 3 : // G
								group = group + "G" ;
								break ;
						}
						
						switch( e )
						{
							case 0 : // A
								group = group + "A" ;
								break ;
							case 1 : // C
								group = group + "C" ;
								break ;
							case 2 : // T
								group = group + "T" ;
								break ;
							case 3 : // G
								group = group + "G" ;
								break ;
						}
						
						// After this loop the T patterns start at 340, followed by the remaining
						// names whose positions tabulateWindow hard-codes up to 389. Inserting or
						// removing a name anywhere shifts every later index and mislabels the
						// columns.
						features.add( new Derive(group) ) ;
					}
				}
			}
		}
		
		// Create NU
		
		features.add( new Derive(label + "NU") ) ;
		
		// Create UN
		
		features.add( new Derive(label + "UN") ) ;
		
		// Create NUU
		
		features.add( new Derive(label + "NUU") ) ;
		
		// Create UNU
		
		features.add( new Derive(label + "UNU") ) ;
		
		// Create UUN
		
		features.add( new Derive(label + "UUN") ) ;
		
		// Create NUUU
		
		features.add( new Derive(label + "NUUU") ) ;
		
		// Create UNUU
		
		features.add( new Derive(label + "UNUU") ) ;
		
		// Create UUNU
		
		features.add( new Derive(label + "UUNU") ) ;
		
		// Create UUUN
		
		features.add( new Derive(label + "UUUN") ) ;
		
		// Create NUUUU
		
		features.add( new Derive(label + "NUUUU") ) ;
		
		// Create UNUUU
		
		features.add( new Derive(label + "UNUUU") ) ;
		
		// Create UUNUU
		
		features.add( new Derive(label + "UUNUU") ) ;
		
		// Create UUUNU
		
		features.add( new Derive(label + "UUUNU") ) ;
		
		// Create UUUUN
		
		features.add( new Derive(label + "UUUUN") ) ;
		
		// Create NUUUUU
		
		features.add( new Derive(label + "NUUUUU") ) ;
		
		// Create UNUUUU
		
		features.add( new Derive(label + "UNUUUU") ) ;
		
		// Create UUNUUU
		
		features.add( new Derive(label + "UUNUUU") ) ;
		
		// Create UUUNUU
		
		features.add( new Derive(label + "UUUNUU") ) ;
		
		// Create UUUUNU
		
		features.add( new Derive(label + "UUUUNU") ) ;
		
		// Create UUUUUN
		
		features.add( new Derive(label + "UUUUUN") ) ;
		
		// Create GUGUU
		
		features.add( new Derive(label + "GUGUU") ) ;
		
		// Create GUUGU
		
		features.add( new Derive(label + "GUUGU") ) ;
		
		// Create UGGUU
		
		features.add( new Derive(label + "UGGUU") ) ;
		
		// Create UGUGU
		
		features.add( new Derive(label + "UGUGU") ) ;
		
		// Create 1 U/N
		
		features.add( new Derive(label + "1U/1N") ) ;
		
		// Create 2 U/N
		
		features.add( new Derive(label + "2U/1N") ) ;
		
		// Create 3 U/N
		
		features.add( new Derive(label + "3U/1N") ) ;
		
		// Create 4 U/N
		
		features.add( new Derive(label + "4U/1N") ) ;
		
		// Create 5 U/N
		
		features.add( new Derive(label + "5U/1N") ) ;
		
		// Create GU/U
		
		features.add( new Derive(label + "GU/U") ) ;
		
		// Create 2GU
		
		features.add( new Derive(label + "2GU") ) ;
		
		// Create 2GU/U
		
		features.add( new Derive(label + "2GU/U") ) ;
		
		// Create G/U_C_G/U
		
		features.add( new Derive(label + "G/U_C_G/U") ) ;
		
		// G/U*7 (runs of 7 consecutive G/U)
		
		features.add( new Derive(label + "G/U*7") ) ;
		
		// G/U*8 (runs of 8 consecutive G/U)
		
		features.add( new Derive(label + "G/U*8") ) ;
		
		// Create NAAAA
		
		features.add( new Derive(label + "NAAAA") ) ;
		
		// Create ANAAA
		
		features.add( new Derive(label + "ANAAA") ) ;
		
		// Create AANAA
		
		features.add( new Derive(label + "AANAA") ) ;
		
		// Create AAANA
		
		features.add( new Derive(label + "AAANA") ) ;
		
		// Create AAAAN
		
		features.add( new Derive(label + "AAAAN") ) ;
		
		// Create NAAAAA
		
		features.add( new Derive(label + "NAAAAA") ) ;
		
		// Create ANAAAA
		
		features.add( new Derive(label + "ANAAAA") ) ;
		
		// Create AANAAA
		
		features.add( new Derive(label + "AANAAA") ) ;
		
		// Create AAANAA
		
		features.add( new Derive(label + "AAANAA") ) ;
		
		// Create AAAANA
		
		features.add( new Derive(label + "AAAANA") ) ;
		
		// Create AAAAAN
		
		features.add( new Derive(label + "AAAAAN") ) ;
		
		// Create 4 A/N
		
		features.add( new Derive(label + "4A/1N") ) ;
		
		// Create 5 A/N
		
		features.add( new Derive(label + "5A/1N") ) ;
		
		// U frequency / A frequency
		
		features.add( new Derive(label + "U/A") ) ;
		
		// A frequency / U frequency
		
		features.add( new Derive(label + "A/U") ) ;
	}
}
