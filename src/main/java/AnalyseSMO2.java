/*
 * Builds SMO 2 sensitivity and specificity tables for Dataset D over 21 cut-offs from 0 to 1. run
 * sets the shared thresholds, creates the Analyse folder, and runs computeSN on the EST-supported
 * file. It then runs computeSP on the intronic, coding and 5'UTR files in turn. computeSN passes
 * every score to computeTP, which raises static TP counters. computeSP passes every score to
 * computeTN, which raises the static TN counter.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.StringTokenizer;

/**
 * Calculates the SN and SP of SMO 2 based on Dataset_D data
 */
class AnalyseSMO2 {
    /**
     * Per-cut-off line counts: TP_0 for a position-0 score above the cut-off, TP_3, TP_10 and
     * TP_30 for any such score within those distances of position 0.
     */
    static int[] TP_0 = new int[21];
    static int[] TP_3 = new int[21];
    static int[] TP_10 = new int[21];
    static int[] TP_30 = new int[21];
    /**
     * Each Count_TP_* entry remembers the last line credited at that cut-off, keeping every line
     * to one credit per window.
     */
    static int[] Count_TP_0 = new int[21];
    static int[] Count_TP_3 = new int[21];
    static int[] Count_TP_10 = new int[21];
    static int[] Count_TP_30 = new int[21];
    /**
     * Indexed in parallel with every count array; run fills it before any compute call.
     */
    static double[] threshold = new double[21];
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
        threshold[20] = 1.0;

        File OutDir = new File("../SMO 2 Output/Dataset D/Analyse");
        if (!OutDir.exists()) {
            OutDir.mkdirs();
        }

        computeSN("../SMO 2 Output/Dataset D/EST_Supported(SMO_2_Score).txt", "../SMO 2 Output/Dataset D/Analyse/EST_Supported(SMO_2_Score_SN).txt");
        computeSP("../SMO 2 Output/Dataset D/Intronic(SMO_2_Score).txt", "../SMO 2 Output/Dataset D/Analyse/Intronic(SMO_2_Score_SP).txt");
        // Needed before the next file; without this, coding totals would still include the
        // intronic counts.
        for (int k = 0; k < 21; k++) {
            TN[k] = 0;
        }
        computeSP("../SMO 2 Output/Dataset D/Coding(SMO_2_Score).txt", "../SMO 2 Output/Dataset D/Analyse/Coding(SMO_2_Score_SP).txt");
        for (int k = 0; k < 21; k++) {
            TN[k] = 0;
        }
        computeSP("../SMO 2 Output/Dataset D/5UTR(SMO_2_Score).txt", "../SMO 2 Output/Dataset D/Analyse/5UTR(SMO_2_Score_SP).txt");
    }

    /**
     * Each valid line holds 181 scores; specificity for a cut-off is TN over count times 181.
     * Example: 3 lines give 543 scores; 500 at or below 0.4 give about 0.921 on the 0.4 row. With
     * no valid lines every rate is NaN.
     */
    private static void computeSP(String inFileSP, String outFileSP) {
        try {
            int count = 0;
            BufferedReader in = new BufferedReader(new FileReader(inFileSP));
            BufferedWriter out = new BufferedWriter(new FileWriter(outFileSP));
            String line;
            while ((line = in.readLine()) != null) {
                StringTokenizer TK = new StringTokenizer(line, ",");
                // Lines of other lengths are printed with their token count and skipped without
                // raising count.
                if (TK.countTokens() == 181) {
                    count++;
                    for (int i = 0; i < 181; i++) {
                        computeTN(TK.nextToken());
                    }
                } else {
                    System.out.println("Error 181\tTokens No: " + TK.countTokens());
                    continue;
                }
            }
            // Rows are written only after all input is read, so an exception while reading leaves
            // no rows.
            out.write("Count: " + count);
            out.newLine();
            out.write("Thres\tSpecificity");
            out.newLine();
            out.newLine();
            for (int i = 0; i < 21; i++) {
                out.write("" + threshold[i] + "\t" + ((TN[i] + 0.0) / (count * 181)));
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
     * Uses <=, so a score equal to a cut-off counts at it: 0.4 counts at 0.4 and every higher
     * cut-off, and a score of 0 counts even at cut-off 0.
     */
    private static void computeTN(String token) {
        double para = Double.parseDouble(token);
        for (int j = 0; j < 21; j++) {
            if (para <= threshold[j]) {
                TN[j]++;
            }
        }
    }

    /**
     * Each valid line holds 61 scores for positions -30..30, all passed to computeTP; writes per
     * cut-off the fraction of lines credited in each window, and NaN for every rate if no line is
     * valid.
     */
    private static void computeSN(String inFileSN, String outFileSN) {
        try {
            int LineC = 0;
            BufferedReader in = new BufferedReader(new FileReader(inFileSN));
            BufferedWriter out = new BufferedWriter(new FileWriter(outFileSN));
            String line;
            while ((line = in.readLine()) != null) {
                StringTokenizer TK = new StringTokenizer(line, ",");
                if (TK.countTokens() == 61) {
                    // Incremented before scoring, so line numbers start at 1 and never match the
                    // zero-filled markers.
                    LineC++;
                    for (int i = -30; i <= 30; i++) {
                        computeTP(TK.nextToken(), i, LineC);
                    }
                } else {
                    System.out.println("Error 61");
                    continue;
                }
            }
            out.write("Count: " + LineC);
            out.newLine();
            out.write("Thres\tTP_0\tTP_3\tTP_10\tTP_30");
            out.newLine();
            out.newLine();
            for (int i = 0; i < 21; i++) {
                out.write("" + threshold[i] + "\t" + ((TP_0[i] + 0.0) / LineC) + "\t" + ((TP_3[i] + 0.0) / LineC) + "\t" + ((TP_10[i] + 0.0) / LineC) + "\t" + ((TP_30[i] + 0.0) / LineC));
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
                // Position 0 occurs once per line, so no marker is needed.
                if (SC == 0) {
                    TP_0[j]++;
                }
            }
        }
    }
}
