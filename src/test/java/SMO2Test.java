import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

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
        String analyse = "../SMO 2 Output/Dataset D/Analyse/";
        List<String[]> sn = TestData.assertReport(analyse + "EST_Supported(SMO_2_Score_SN).txt", "Count: ", 3, 5);
        assertEquals("0.5\t1.0\t1.0\t1.0\t1.0", String.join("\t", sn.get(10)));
        for (int f = 1; f < 4; f++) {
            List<String[]> sp = TestData.assertReport(analyse + TestData.NAMES[f] + "(SMO_2_Score_SP).txt", "Count: ", 3, 2);
            assertEquals("1.0", sp.get(10)[1]);
        }
    }
}
