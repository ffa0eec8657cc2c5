import org.junit.Test;

/** Job 1: Run.main goes from the raw files to every report. */
public class RunTest {

    @Test
    public void wholePipelineWritesEveryReport() throws Exception {
        TestData.writeRawInputs();
        Run.main(new String[0]);
        String[][] stages = { { "1", "Line Count: " }, { "2", "Count: " }, { "A", "Line Count: " } };
        for (String[] stage : stages) {
            String analyse = "../SMO " + stage[0] + " Output/Dataset D/Analyse/";
            TestData.assertReport(analyse + "EST_Supported(SMO_" + stage[0] + "_Score_SN).txt", stage[1], 3, 5);
            for (int f = 1; f < 4; f++) {
                TestData.assertReport(analyse + TestData.NAMES[f] + "(SMO_" + stage[0] + "_Score_SP).txt", stage[1], 3, 2);
            }
        }
    }
}
