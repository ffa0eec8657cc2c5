/**
 * Runs the whole pipeline in order: ARFF conversion, SMO 1, SMO 2, then SMO A.
 */
public class Run {

    public Run() {
    }

    public static void main(String[] args) {
        new RawToArff().run();
        new SMO1().run();
        new SMO2().run();
        new SMOA().run();
    }
}
