/*
 * Trains an SMO classifier on Dataset B after keeping only a listed set of attributes. It then
 * scores every instance of four ARFF files in Datasets C and D, writing one comma-separated row of
 * first-class probabilities per group of instances. The same Remove filter serves both training
 * and process, so test data go through the same attribute selection. Rows hold 141 scores for
 * EST_Supported and 261 for the other files, the widths AnalyseSMO1 checks. run ends by calling
 * AnalyseSMO1 on the Dataset D output.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Enumeration;

import weka.classifiers.functions.SMO;
import weka.core.Instance;
import weka.core.Instances;
import weka.filters.Filter;
import weka.filters.unsupervised.attribute.Remove;

/**
 * Trains SMO 1 and writes its scores for Dataset C and Dataset D.
 */
class Cascade {

    public void run() {
        try {
            /**
             * Test file to generate SN and SP
             */
            int begW = -190;
            int endW = 70;
            int offsetW = 1;
            int scoreWCount = 0;
            int begN = -70;
            int endN = 70;
            int offsetN = 1;
            int scoreNCount = 0;
            // Counts positions -190..70 and -70..70 with step 1, giving 261 and 141, the row
            // widths used later.
            for (int i = begW; i <= endW; i = i + offsetW) {
                scoreWCount++;
            }
            for (int i = begN; i <= endN; i = i + offsetN) {
                scoreNCount++;
            }
            String[] options = new String[3];
            options[0] = "-R";
            // With -V, Remove inverts its selection, so the listed attribute indices are the ones
            // kept.
            options[1] = "3,178,4,13,91,187,67,15,20,194,85,18,55,63,177,100,53,181,2,192,7,12,107,229,94,90,189,227,81,17,259,61,237,8,102,182,140,255,235,142,197,110,36,29,210,203,191,105,176,34,150,116,148,205,23,172,75,89,31,77,258,186,168,10,118,68,95,52,222,123,249,99,82,76,246,208,49,72,104,44,48,40,242,171,50,135,86,256,84,83,184,250,226,257,64,175,261,73,179,92,195,74,121,28,241,58,162,218,88,97,159,139,60,87,19,155,66,170,131,70,108,69,21,163,224,169,5,207,223,214,33,24,79,232,9,14,174,51,157,43,46,247,248,41,145,137,198,136,244,26,16,240,251,71,1,11,220,161,217,167,185,133,120,115,216,127,234,230,32,78,243,238,252,202,245,98,129,143,130,38,56,254,160,42,128,103,153,147,225,260,228,188,158,111,165,200,113,47,125,138,54,215,6,206,199,101,156,151,213,183,154,37,62,253,212,93,141,96,35,126,65,59,39,166,25,221,190,134,262";
            options[2] = "-V";
            SMO smo = new SMO();
            Instances trainingData = new Instances(new BufferedReader(new FileReader("../Datasets/Dataset B/Dataset_B.arff")));
            Remove remove = new Remove();
            remove.setOptions(options);
            remove.setInputFormat(trainingData);
            Filter filter = remove;
            // Feeding all instances and then calling batchFinished lets the filter fix its output
            // format and release the filtered instances collected below.
            for (int k = 0; k < trainingData.numInstances(); k++) {
                filter.input(trainingData.instance(k));
            }
            filter.batchFinished();
            Instances FilteredNewSet = filter.getOutputFormat();
            Instance readInst;
            while ((readInst = filter.output()) != null) {
                FilteredNewSet.add(readInst);
            }
            // The last kept attribute is taken as the class.
            FilteredNewSet.setClassIndex(FilteredNewSet.numAttributes() - 1);
            String[] newOptions = new String[1];
            // -M makes SMO fit logistic models to its outputs, so distributionForInstance returns
            // probability estimates.
            newOptions[0] = "-M";
            smo.setOptions(newOptions);
            System.out.println("Training SMO 1.. Will take several minutes, Pls wait..");
            smo.buildClassifier(FilteredNewSet);

            String[] fileIndex = new String[8];
            fileIndex[0] = "EST_Supported";
            fileIndex[1] = "Intronic";
            fileIndex[2] = "Coding";
            fileIndex[3] = "5UTR";
            String inFile, outFile;
            for (int f = 0; f < 2; f++) {
                // Reset per dataset because the loop below switches it to 261 after EST_Supported,
                // which must stay at index 0.
                int scoreC = scoreNCount;
                if (f == 0) {
                    inFile = "../Datasets/Dataset C/";
                    outFile = "../SMO 1 Output/Dataset C/";
                } else {
                    inFile = "../Datasets/Dataset D/";
                    outFile = "../SMO 1 Output/Dataset D/";
                }
                File OutDir = new File(outFile);
                if (!OutDir.exists()) {
                    OutDir.mkdirs();
                }

                for (int g = 0; g < 4; g++) {
                    String inFileArff = inFile + fileIndex[g] + ".arff";
                    String outFileTX = outFile + fileIndex[g] + "(SMO_1_Score).txt";
                    if (g != 0) {
                        scoreC = scoreWCount;
                    }
                    // The input file is parsed whole into NewSet and closed before scoring.
                    BufferedReader in = new BufferedReader(new FileReader(inFileArff), 99999999);
                    Instances NewSet = new Instances(in);
                    in.close();
                    BufferedWriter out = new BufferedWriter(new FileWriter(outFileTX));
                    System.out.println("Generating SMO 1 Score for " + inFileArff);
                    process(out, smo, filter, NewSet, scoreC);
                    out.close();
                }
            }
            System.out.println("Generating the SN and SP for SMO 1 based on Dataset D..");
            new AnalyseSMO1().run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs NewSet through the already-initialised filter, classifies each filtered instance and
     * appends its first-class probability. Every scoreCount instances close one line without its
     * trailing comma; for example, 282 instances with scoreCount 141 give two lines. Instances
     * after the last full group stay in WriteString and are not written.
     */
    public static void process(BufferedWriter out, SMO smo, Filter filter, Instances NewSet, int scoreCount) throws Exception {
        for (int j = 0; j < NewSet.numInstances(); j++) {
            filter.input(NewSet.instance(j));
        }
        filter.batchFinished();
        Instances FilteredNewSet = filter.getOutputFormat();
        Instance readInst;
        while ((readInst = filter.output()) != null) {
            FilteredNewSet.add(readInst);
        }
        // Same class position as in training, matching the attributes the model was built on.
        FilteredNewSet.setClassIndex(FilteredNewSet.numAttributes() - 1);
        int counter = 0;
        String WriteString = "";
        Enumeration instances = FilteredNewSet.enumerateInstances();
        while (instances.hasMoreElements()) {
            Instance classInst = (Instance) instances.nextElement();
            double[] fDistribution = smo.distributionForInstance(classInst);
            WriteString = WriteString + fDistribution[0];
            counter++;
            WriteString += ",";
            if (counter % scoreCount == 0) {
                out.write(WriteString.substring(0, WriteString.length() - 1));
                WriteString = "";
                out.newLine();
                out.flush();
            }
        }
    }
}
