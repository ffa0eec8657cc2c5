/*
 * Runs RawToArff and SMOA on the seeded raw inputs; each score line has 141 or 261 scores, the
 * same counts as the Dataset D rows per line.
 */
import org.junit.Test;

/** Job 5: SMO A trains on Dataset E, scores Dataset D and analyses it. */
public class SMOATest {

    @Test
    public void scoresAndAnalysesDatasetD() throws Exception {
        TestData.writeRawInputs();
        new RawToArff().run();
        new SMOA().run();
        for (int f = 0; f < 4; f++) {
            TestData.assertScores("../SMO A Output/Dataset D/" + TestData.NAMES[f] + "(SMO_A_Score).txt", 3, f == 0 ? 141 : 261);
        }
        TestData.assertAnalyse("A", "Line Count: ");
    }
}
