/*
 * Runs RawToArff and SMO1 on the seeded raw inputs, then checks the score files, the Dataset D
 * reports and the ARFF files prepared for SMO 2.
 */
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 3: SMO 1 scores Datasets C and D, analyses D and prepares SMO 2's input. */
public class SMO1Test {

    @Test
    public void scoresAnalysesAndPreparesSMO2Input() throws Exception {
        TestData.writeRawInputs();
        new RawToArff().run();
        new SMO1().run();
        for (String dataset : new String[] { "C", "D" }) {
            for (int f = 0; f < 4; f++) {
                // One score per Derive row: three lines of 141 or 261 scores.
                TestData.assertScores("../SMO 1 Output/Dataset " + dataset + "/" + TestData.NAMES[f] + "(SMO_1_Score).txt", 3, f == 0 ? 141 : 261);
            }
        }
        TestData.assertAnalyse("1", "Line Count: ");
        // One pos row per EST_Supported line, five neg rows per other line.
        List<String> training = TestData.dataRows("../Datasets/Dataset C/Dataset_C.arff");
        // 3 positive rows plus 3 negative files × 3 lines × 5 windows; each row has 81 scores and
        // the class.
        assertEquals(3 + 3 * 3 * 5, training.size());
        assertEquals(82, training.get(0).split(",").length);
        for (int f = 0; f < 4; f++) {
            List<String> rows = TestData.dataRows("../Datasets/Dataset D/SMO_1_Score_" + TestData.NAMES[f] + ".arff");
            assertEquals(3 * (f == 0 ? 61 : 181), rows.size());
        }
    }
}
