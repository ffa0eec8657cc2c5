/*
 * Turns comma-separated SMO 1 score files into ARFF files for SMO 2. Each instance is an 81-value
 * window of scores at offsets -40 to 40, plus a pos or neg label. run builds one Dataset C
 * training file by appending four inputs to a shared writer: the positive input writes the ARFF
 * header and must come first, and the three negative inputs add only data rows. It then builds
 * four Dataset D test files, each with its own header, by sliding the window across every allowed
 * centre in a line. Lines with the wrong number of values are reported and skipped.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.StringTokenizer;

class PrepareSMO2Input {

    public PrepareSMO2Input() {
    }

    public void run() {
        try {
            System.out.println("Preparing SMO 2 Training Data...");
            // The four calls below share this writer, and it is closed only after all of them.
            // Each call catches its own failure, so later calls still append.
            BufferedWriter trainingData = new BufferedWriter(new FileWriter("../Datasets/Dataset C/Dataset_C.arff"));
            PreparePosTrainData("../SMO 1 Output/Dataset C/EST_Supported(SMO_1_Score).txt", trainingData);
            PrepareNegTrainData("../SMO 1 Output/Dataset C/Intronic(SMO_1_Score).txt", trainingData);
            PrepareNegTrainData("../SMO 1 Output/Dataset C/Coding(SMO_1_Score).txt", trainingData);
            PrepareNegTrainData("../SMO 1 Output/Dataset C/5UTR(SMO_1_Score).txt", trainingData);
            trainingData.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Test preparation sits outside the try, so it runs even if building the training file
        // failed.
        System.out.println("Preparing SMO 2 Test Data...");
        PreparePosTestData("../SMO 1 Output/Dataset D/EST_Supported(SMO_1_Score).txt", "../Datasets/Dataset D/SMO_1_Score_EST_Supported.arff");
        PrepareNegTestData("../SMO 1 Output/Dataset D/Intronic(SMO_1_Score).txt", "../Datasets/Dataset D/SMO_1_Score_Intronic.arff");
        PrepareNegTestData("../SMO 1 Output/Dataset D/Coding(SMO_1_Score).txt", "../Datasets/Dataset D/SMO_1_Score_Coding.arff");
        PrepareNegTestData("../SMO 1 Output/Dataset D/5UTR(SMO_1_Score).txt", "../Datasets/Dataset D/SMO_1_Score_5UTR.arff");
    }

    /**
     * Writes the header, then one pos row for each valid 141-value line, built from its centre 81
     * values.
     */
    private static void PreparePosTrainData(String inputFilename, BufferedWriter trainingData) {
        try {
            double[] column = new double[141];
            BufferedReader reader = new BufferedReader(new FileReader(inputFilename));
            int start = -40;
            int end = 40;
            int step = 1;
            // No spaces are added around the numbers, so the relation reads '(WindowShift of
            // -40to40 with1)'.
            trainingData.write("@relation '(WindowShift of " + start + "to" + end + " with" + step + ")'");
            trainingData.newLine();
            trainingData.newLine();

            // Offsets -40 to 40 with step 1 give 81 numeric attributes, one per window value,
            // ahead of the class attribute.
            for (int i = start; i <= end; i += step) {
                trainingData.write("@attribute (" + i + ") numeric");
                trainingData.newLine();
            }
            trainingData.write("@attribute Class {pos,neg}");
            trainingData.newLine();
            trainingData.newLine();
            trainingData.write("@data");
            trainingData.newLine();
            trainingData.newLine();
            trainingData.flush();
            String line;
            while ((line = reader.readLine()) != null) {
                StringTokenizer st = new StringTokenizer(line, ",");
                int countToken = st.countTokens();
                // Only lines with exactly 141 values are used; others print Error and are skipped.
                // A value that does not parse as a double throws and ends the whole method through
                // the catch.
                if (countToken != 141) {
                    System.out.println("Error");
                    continue;
                } else {
                    for (int n = 0; n < 141; n++) {
                        column[n] = Double.parseDouble(st.nextToken());
                    }
                }
                // Indices 30 to 110 are the 81 values centred on index 70, the middle of a
                // 141-value line.
                for (int n = 30; n < 111; n++) {
                    trainingData.write(column[n] + ",");
                }
                trainingData.write("pos");
                trainingData.newLine();
                trainingData.flush();
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends five neg rows for each valid 261-value line to the shared writer and writes no
     * header of its own.
     */
    private static void PrepareNegTrainData(String inputFilename, BufferedWriter trainingData) {
        try {
            double[] column = new double[261];
            BufferedReader reader = new BufferedReader(new FileReader(inputFilename));
            String line;
            while ((line = reader.readLine()) != null) {
                StringTokenizer st = new StringTokenizer(line, ",");
                int countToken = st.countTokens();
                if (countToken != 261) {
                    System.out.println("Error");
                    continue;
                } else {
                    for (int n = 0; n < 261; n++) {
                        column[n] = Double.parseDouble(st.nextToken());
                    }
                }
                // Windows around these centres span 0..80, 40..120, and so on up to 160..240.
                // Neighbouring windows overlap by 41 values, and indices 241 to 260 are never
                // used.
                int centres[] = {
                    40, 80, 120, 160, 200
                };
                for (int m = 0; m < centres.length; m++) {
                    int x = centres[m];
                    for (int n = x - 40; n <= x + 40; n++) {
                        trainingData.write(column[n] + ",");
                    }
                    trainingData.write("neg");
                    trainingData.newLine();
                    trainingData.flush();
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a standalone test ARFF with 61 pos rows for each valid 141-value line, one row per
     * window centre.
     */
    private static void PreparePosTestData(String inputFilename, String outputFilename) {
        try {
            int c = 0;
            double[] column = new double[261];
            System.out.println("Filename: " + inputFilename);
            BufferedReader reader = new BufferedReader(new FileReader(inputFilename));
            BufferedWriter testData = new BufferedWriter(new FileWriter(outputFilename));
            int start = -40;
            int end = 40;
            int step = 1;
            testData.write("@relation '(WindowShift of " + start + "to" + end + " with" + step + ")'");
            testData.newLine();
            testData.newLine();
            for (int i = start; i <= end; i += step) {
                testData.write("@attribute (" + i + ") numeric");
                testData.newLine();
            }
            testData.write("@attribute Class {pos,neg}");
            testData.newLine();
            testData.newLine();
            testData.write("@data");
            testData.newLine();
            testData.newLine();
            testData.flush();
            String line;
            while ((line = reader.readLine()) != null) {
                c++;
                // Progress is printed every 100 input lines, and skipped lines count toward it.
                if (c % 100 == 0) {
                    System.out.println("now @ " + c);
                }
                StringTokenizer st = new StringTokenizer(line, ",");
                int countToken = st.countTokens();
                if (countToken != 141) {
                    System.out.println("Error");
                    continue;
                } else {
                    for (int n = 0; n <= 140; n++) {
                        column[n] = Double.parseDouble(st.nextToken());
                    }
                }
                // Centres 40 to 100 give 61 windows: centre 40 uses indices 0..80 and centre 100
                // uses 60..140, the last index of a 141-value line.
                for (int m = 40; m <= 100; m++) {
                    for (int n = -40; n <= 40; n++) {
                        testData.write(column[m + n] + ",");
                    }
                    testData.write("pos");
                    testData.newLine();
                    testData.flush();
                }
            }
            reader.close();
            testData.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the positive version but expects 261 values per line and writes 181 neg rows for
     * each.
     */
    private static void PrepareNegTestData(String inputFilename, String outputFilename) {
        try {
            int c = 0;
            double[] column = new double[261];
            System.out.println("Filename: " + inputFilename);
            BufferedReader reader = new BufferedReader(new FileReader(inputFilename));
            BufferedWriter testData = new BufferedWriter(new FileWriter(outputFilename));
            int start = -40;
            int end = 40;
            int step = 1;
            testData.write("@relation '(WindowShift of " + start + "to" + end + " with" + step + ")'");
            testData.newLine();
            testData.newLine();
            for (int i = start; i <= end; i += step) {
                testData.write("@attribute (" + i + ") numeric");
                testData.newLine();
            }
            testData.write("@attribute Class {pos,neg}");
            testData.newLine();
            testData.newLine();
            testData.write("@data");
            testData.newLine();
            testData.newLine();
            testData.flush();
            String line;
            while ((line = reader.readLine()) != null) {
                c++;
                if (c % 100 == 0) {
                    System.out.println("now @ " + c);
                }
                StringTokenizer st = new StringTokenizer(line, ",");
                int countToken = st.countTokens();
                if (countToken != 261) {
                    System.out.println("Error");
                    continue;
                } else {
                    for (int n = 0; n <= 260; n++) {
                        column[n] = Double.parseDouble(st.nextToken());
                    }
                }
                // Centres 40 to 220 give 181 windows, from indices 0..80 up to 180..260, so every
                // value in the line falls in some window.
                for (int m = 40; m <= 220; m++) {
                    for (int n = -40; n <= 40; n++) {
                        testData.write(column[m + n] + ",");
                    }
                    testData.write("neg");
                    testData.newLine();
                    testData.flush();
                }
            }
            reader.close();
            testData.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
