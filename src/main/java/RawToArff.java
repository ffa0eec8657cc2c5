/**
 * Runs Transform on Dataset B and then on Dataset E, passing each its ARFF path, Raw folder and
 * dataset folder, then runs Derive.
 */
public class RawToArff {

    public RawToArff() {
    }

    public void run() {
        Transform trainingTransform = new Transform();
        trainingTransform.run("../Datasets/Dataset B/Dataset_B.arff", "../Datasets/Dataset B/Raw/", "../Datasets/Dataset B/");
        Transform validationTransform = new Transform();
        validationTransform.run("../Datasets/Dataset E/Dataset_E.arff", "../Datasets/Dataset E/Raw/", "../Datasets/Dataset E/");
        new Derive().run();
    }
}
