/**
 * Runs Cascade2's training and scoring, then runs AnalyseSMO2.
 */
public class SMO2 {
    public SMO2() {
    }

    public void run()
    {
        new Cascade2().run();
        new AnalyseSMO2().run();
    }
}
