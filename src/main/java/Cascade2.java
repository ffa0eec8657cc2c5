/*
 * Trains a Weka SMO classifier on the Dataset C ARFF and uses it to score four Dataset D ARFF
 * files, writing one text file per input. run sets the class to the last attribute and enables -M
 * so SMO gives probability estimates. It then builds the model once and hands each test set to
 * process with its own row width. process writes each instance's first-class probability in file
 * order, comma separated, and breaks the line after a fixed count so each text row matches one
 * source line of PrepareSMO2Input's test data.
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

class Cascade2 {

    public Cascade2() {
    }

    public void run() {
        // Row widths: -150..30 gives 181 values per row and -30..30 gives 61, matching the 181 and
        // 61 windows PrepareSMO2Input writes for each negative and each positive source line.
        int startNeg = -150;
        int endNeg = 30;
        int stepNeg = 1;
        int startPos = -30;
        int endPos = 30;
        int stepPos = 1;
        try {
            String trainingDataArff = "../Datasets/Dataset C/Dataset_C.arff";
            String[] indicesArff = {
                "../Datasets/Dataset D/SMO_1_Score_EST_Supported.arff", "../Datasets/Dataset D/SMO_1_Score_Intronic.arff", "../Datasets/Dataset D/SMO_1_Score_Coding.arff", "../Datasets/Dataset D/SMO_1_Score_5UTR.arff"
            };
            String[] outputTxt = {
                "../SMO 2 Output/Dataset D/EST_Supported(SMO_2_Score).txt", "../SMO 2 Output/Dataset D/Intronic(SMO_2_Score).txt", "../SMO 2 Output/Dataset D/Coding(SMO_2_Score).txt", "../SMO 2 Output/Dataset D/5UTR(SMO_2_Score).txt"
            };
            File outputFile = new File("../SMO 2 Output/Dataset D/");
            if (!outputFile.exists()) {
                outputFile.mkdirs();
            }
            SMO smo = new SMO();
            BufferedReader readerTrainingArff = new BufferedReader(new FileReader(trainingDataArff));
            Instances smoTrainingData = new Instances(readerTrainingArff);
            readerTrainingArff.close();
            // The last attribute is the class; it must be set before buildClassifier.
            smoTrainingData.setClassIndex(smoTrainingData.numAttributes() - 1);
            String[] options = new String[1];
            // -M fits logistic models to the SVM outputs, so distributionForInstance returns
            // probability estimates.
            options[0] = "-M";
            smo.setOptions(options);
            System.out.println("Training SMO 2..");
            smo.buildClassifier(smoTrainingData);
            for (int i = 0; i < indicesArff.length; i++) {
                BufferedReader readerIndicesArff = new BufferedReader(new FileReader(indicesArff[i]), 99999999);
                Instances instancesIndicesArff = new Instances(readerIndicesArff);
                readerIndicesArff.close();
                BufferedWriter writerOutputTxt = new BufferedWriter(new FileWriter(outputTxt[i]));
                // Index 0 is the EST_Supported file, the only positive input, so it alone uses the
                // 61-wide positive window.
                if (i == 0) {
                    process(writerOutputTxt, smo, instancesIndicesArff, startPos, endPos, stepPos, indicesArff[i]);
                } else {
                    process(writerOutputTxt, smo, instancesIndicesArff, startNeg, endNeg, stepNeg, indicesArff[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void process(BufferedWriter writer, SMO smo, Instances dataset, int start, int end, int step, String name) throws Exception {
        // The class is set to the last attribute so test instances have the same layout the model
        // was trained on.
        dataset.setClassIndex(dataset.numAttributes() - 1);
        System.out.println("Running " + name + "..");
        int count = start;
        Enumeration enu = dataset.enumerateInstances();
        while (enu.hasMoreElements()) {
            Instance testInst = (Instance) enu.nextElement();
            double[] distribution = smo.distributionForInstance(testInst);
            writer.write("" + distribution[0]);
            count += step;
            // With step 1 and start -30, count reaches 31 after the 61st instance, so a newline
            // follows and count resets for the next row.
            if (count == end + 1) {
                count = start;
                writer.newLine();
                writer.flush();
            } else {
                writer.write(",");
            }
        }
        // The caller never closes the writer, so this close is what flushes a last partial row.
        writer.close();
    }
}
