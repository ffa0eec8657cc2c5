/**
 * Runs Cascade, then PrepareSMO2Input, which reads the SMO 1 score files.
 */
public class SMO1 {
    public SMO1() {
    }

    public void run()
    {
        new Cascade().run();
        new PrepareSMO2Input().run();
    }
}
