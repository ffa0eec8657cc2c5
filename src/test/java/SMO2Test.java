/*
 * Runs the first two stages on the seeded raw inputs; each SMO 2 score line has 61 or 181 scores,
 * matching the windows per line that SMO1 prepares for Dataset D.
 */
import org.junit.Test;

/** Job 4: SMO 2 trains on SMO 1's windows, scores Dataset D and analyses it. */
public class SMO2Test {

    @Test
    public void scoresAndAnalysesDatasetD() throws Exception {
        TestData.writeRawInputs();
        new RawToArff().run();
        new SMO1().run();
        new SMO2().run();
        for (int f = 0; f < 4; f++) {
            TestData.assertScores("../SMO 2 Output/Dataset D/" + TestData.NAMES[f] + "(SMO_2_Score).txt", 3, f == 0 ? 61 : 181);
        }
        TestData.assertAnalyse("2", "Count: ");
    }
}
