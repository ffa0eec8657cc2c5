/**
 * Runs CascadeA, which trains SMO A, scores Dataset D and then runs AnalyseSMOA.
 */
public class SMOA {
    public SMOA() {
    }

    public void run()
    {
        new CascadeA().run();
    }
}
