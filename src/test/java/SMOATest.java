import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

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
        String analyse = "../SMO A Output/Dataset D/Analyse/";
        List<String[]> sn = TestData.assertReport(analyse + "EST_Supported(SMO_A_Score_SN).txt", "Line Count: ", 3, 5);
        assertEquals("0.5\t1.0\t1.0\t1.0\t1.0", String.join("\t", sn.get(10)));
        for (int f = 1; f < 4; f++) {
            List<String[]> sp = TestData.assertReport(analyse + TestData.NAMES[f] + "(SMO_A_Score_SP).txt", "Line Count: ", 3, 2);
            assertEquals("1.0", sp.get(10)[1]);
        }
    }
}
