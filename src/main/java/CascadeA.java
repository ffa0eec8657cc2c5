/*
 * Trains SMO A on Dataset E reduced to a fixed subset of attributes and writes its probability
 * scores for four Dataset D files. One Remove filter, configured from Dataset E's header, is
 * shared. run uses it to reduce the training set, and process then pushes each Dataset D file
 * through the same filter so test instances get the reduced layout the model saw. Scores are
 * written as comma-separated rows of 141 values for the first file and 261 for the others.
 * AnalyseSMOA runs once all four files are done.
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

class CascadeA {

    public CascadeA() {
    }

    public void run() {
        try {
            int startNeg = -190;
            int endNeg = 70;
            int countNeg = 0;
            int stepNeg = 1;
            int startPos = -70;
            int endPos = 70;
            int countPos = 0;
            int stepPos = 1;
            // These loops count the positions in each range: -190..70 gives countNeg 261 and
            // -70..70 gives countPos 141, the row widths used when writing scores.
            for (int i = startNeg; i <= endNeg; i += stepNeg) {
                countNeg++;
            }
            for (int i = startPos; i <= endPos; i += stepPos) {
                countPos++;
            }
            String[] removeOptions = new String[3];
            removeOptions[0] = "-R";
            removeOptions[1] = "178,3,4,13,91,187,15,67,194,85,18,20,63,55,177,100,181,2,192,90,107,53,7,94,12,189,229,81,17,227,8,255,259,102,61,237,182,36,210,191,235,29,142,105,197,110,140,203,176,205,34,148,116,150,23,186,172,75,89,31,168,258,77,95,118,10,123,99,246,52,208,68,249,104,72,222,76,242,44,49,82,171,135,50,48,256,40,226,86,257,84,184,175,250,83,64,179,73,121,162,159,87,241,261,58,60,155,92,88,139,218,74,19,97,66,195,28,170,131,224,70,169,21,163,14,5,69,214,33,108,207,223,174,79,248,24,9,137,46,247,11,51,157,41,71,43,232,244,161,26,198,240,16,136,234,1,217,120,230,145,127,167,243,185,251,56,143,115,160,42,130,202,38,133,220,216,245,147,32,153,254,238,252,98,228,103,188,78,129,111,54,190,47,6,59,165,62,156,253,158,225,125,200,215,213,128,138,113,199,154,180,260,101,65,37,212,151,93,141,166,206,183,126,96,35,25,221,39,106,30,193,134,173,117,262";
            // -V inverts the selection, so the 1-based attributes listed under -R are kept and
            // every other attribute is removed.
            removeOptions[2] = "-V";
            SMO smo = new SMO();
            Instances dataset = new Instances(new BufferedReader(new FileReader("../Datasets/Dataset E/Dataset_E.arff")));
            Remove remove = new Remove();
            remove.setOptions(removeOptions);
            // setInputFormat must come before any input call; it fixes the attribute layout the
            // filter expects for every later batch.
            remove.setInputFormat(dataset);
            Filter filter = remove;
            for (int i = 0; i < dataset.numInstances(); i++) {
                filter.input(dataset.instance(i));
            }
            // batchFinished ends the batch so the filtered instances can be drained through
            // output.
            filter.batchFinished();
            Instances newData = filter.getOutputFormat();
            Instance processed;
            while ((processed = filter.output()) != null) {
                newData.add(processed);
            }
            newData.setClassIndex(newData.numAttributes() - 1);
            String[] options = new String[1];
            options[0] = "-M";
            // -M fits logistic models to the SVM outputs, so distributionForInstance returns
            // probability estimates.
            smo.setOptions(options);
            System.out.println("Training SMO A.. Will take several minutes, Pls wait..");
            smo.buildClassifier(newData);
            String[] names = {
                "EST_Supported", "Intronic", "Coding", "5UTR"
            };
            // The first file uses countPos; from index 1 on, stepSize becomes countNeg.
            int stepSize = countPos;
            String path = "../Datasets/Dataset D/";
            String outputPath = "../SMO A Output/Dataset D/";
            File outputFile = new File(outputPath);
            if (!outputFile.exists()) {
                outputFile.mkdirs();
            }
            for (int i = 0; i < names.length; i++) {
                String arffFilename = path + names[i] + ".arff";
                String outputFilename = outputPath + names[i] + "(SMO_A_Score).txt";
                if (i != 0) {
                    stepSize = countNeg;
                }
                BufferedReader reader = new BufferedReader(new FileReader(arffFilename), 99999999);
                Instances dataForClassify = new Instances(reader);
                reader.close();
                BufferedWriter writer = new BufferedWriter(new FileWriter(outputFilename));
                System.out.println("Generating SMO A Score for " + arffFilename);
                process(writer, smo, filter, dataForClassify, stepSize);
                writer.close();
            }
            System.out.println("Generating the SN and SP for SMO A based on Dataset E..");
            // Runs only after all four score files have been written and closed.
            new AnalyseSMOA().run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters the dataset with the already-configured filter, then adds the first-class
     * probability of each instance to str. Each time max scores have built up, it writes a line
     * with the trailing comma cut off; for max 141, scores 1 to 141 form the first line. Scores
     * after the last full multiple of max stay in str and are not written.
     */
    public static void process(BufferedWriter writer, SMO smo, Filter filter, Instances dataset, int max) throws Exception {
        for (int i = 0; i < dataset.numInstances(); i++) {
            filter.input(dataset.instance(i));
        }
        // Ending this batch lets the same filter start a fresh batch when the next file is passed
        // in.
        filter.batchFinished();
        Instances newData = filter.getOutputFormat();
        Instance processed;
        while ((processed = filter.output()) != null) {
            newData.add(processed);
        }
        // After filtering, the class is again the last attribute, as in the training data.
        newData.setClassIndex(newData.numAttributes() - 1);
        int i = 0;
        String str = "";
        Enumeration enu = newData.enumerateInstances();
        while (enu.hasMoreElements()) {
            Instance testInst = (Instance) enu.nextElement();
            double[] distribution = smo.distributionForInstance(testInst);
            str = str + "" + distribution[0];
            i++;
            str += ",";
            if (i % max == 0) {
                writer.write(str.substring(0, str.length() - 1));
                str = "";
                writer.newLine();
                writer.flush();
            }
        }
    }
}
