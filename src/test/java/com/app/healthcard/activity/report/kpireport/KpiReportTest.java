/*
 * Robolectric test of the KPI report's drill-down from a district to one of its blocks and then to
 * a sub-centre, logged in as the SPO. The class seed posts three patients in three blocks, each
 * with a form of one form id, and two more forms of other ids for the first patient, all dated
 * now. submit() taps the submit button and waits for the target table to show; cell() finds a
 * cell's text view by its text; row() collects the cells sharing that view's top edge, sorted left
 * to right, giving label, numerator, denominator and percentage.
 */
package com.app.healthcard.activity.report.kpireport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.TestServer;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

// a large screen, so that every row of the table is laid out
@Config(qualifiers = "w1000dp-h2000dp")
@RunWith(RobolectricTestRunner.class)
public class KpiReportTest extends TestServer {

    @BeforeClass
    public static void seed() throws Exception {
        // Every seeded form is dated with the current instant.
        String now = Instant.now().toString();
        // patients 7001 (block Kishangarh) and 7002 (Masuda) of district Ajmer, 7003 of Bhilwara
        String[][] places = {{"7001", "D1", "B11"}, {"7002", "D1", "B12"}, {"7003", "D2", "B21"}};
        for (String[] p : places) {
            // The location fragment is shared by the patient's form and repeats the patient's
            // district and block.
            String place = "\"patientId\":" + p[0] + ",\"stateId\":\"S1\",\"districtId\":\"" + p[1] + "\",\"blockId\":\"" + p[2] + "\",\"dataCollectedDate\":\"" + now + "\"";
            TestServer.post("Patients", "{\"uniqueId\":" + p[0] + ",\"name\":\"P" + p[0] + "\",\"gender\":\"Male\",\"age\":45,\"districtId\":\"" + p[1] + "\",\"blockId\":\"" + p[2] + "\"}");
            TestServer.post("NCDFormInputDetails", "{\"formId\":\"5a1e7c2b9d3f4a0011000001\",\"submitBy\":\"U11\",\"responses\":\"{}\"," + place + "}");
        }
        // Patient 7001 also gets two forms submitted by U12, their answers as escaped JSON text;
        // only these have a submitBy inside the shared fragment.
        String place = "\"patientId\":7001,\"stateId\":\"S1\",\"districtId\":\"D1\",\"blockId\":\"B11\",\"submitBy\":\"U12\",\"dataCollectedDate\":\"" + now + "\"";
        TestServer.post("NCDFormInputDetails", "{\"formId\":\"5a1e7c2b9d3f4a0011000002\",\"responses\":\"{\\\"q1\\\":\\\"Yes\\\",\\\"q2\\\":\\\"No\\\"}\"," + place + "}");
        TestServer.post("NCDFormInputDetails", "{\"formId\":\"5a1e7c2b9d3f4a0011000003\",\"responses\":\"{\\\"q9\\\":\\\"Hypertension\\\",\\\"q7\\\":\\\"NONE\\\"}\"," + place + "}");
    }

    @Test
    public void spoKpiOfDistrictThenBlockThenSubCentre() throws Exception {
        TestServer.loginToHome("spo");
        KpiReportActivity kpi = Robolectric.buildActivity(KpiReportActivity.class).setup().get();
        assertEquals("Ajmer", ((TextView) kpi.findViewById(R.id.tvDis)).getText().toString());
        TableFixHeaders table = submit(kpi);
        // numerator, denominator: two CBAC forms in Ajmer (not Bhilwara's) against its population
        assertEquals("[" + kpi.getString(R.string.cbac) + ", 2, 2584000, 0.0%]", row(table, kpi.getString(R.string.cbac)).toString());
        assertEquals("1", row(table, kpi.getString(R.string.screening_for_hypertension)).get(1));
        assertEquals("[" + kpi.getString(R.string.reffral_for_hypertension) + ", 1, 1, 100.0%]", row(table, kpi.getString(R.string.reffral_for_hypertension)).toString());

        // Tapping the CBAC label starts the block screen; its Intent is taken and built directly.
        cell(table, kpi.getString(R.string.cbac)).performClick();
        Intent next = shadowOf(kpi).getNextStartedActivity();
        BlockKpiReportActivity block = Robolectric.buildActivity(BlockKpiReportActivity.class, next).setup().get();
        assertEquals("Kishangarh", ((TextView) block.findViewById(R.id.tvBlock)).getText().toString());
        table = submit(block);
        // The block shows only patient 7001's CBAC form, one against the block's denominator.
        assertEquals("[" + kpi.getString(R.string.cbac) + ", 1, 210000, 0.0%]", row(table, kpi.getString(R.string.cbac)).toString());
        assertEquals("1", row(table, kpi.getString(R.string.diagnosed)).get(1));

        cell(table, kpi.getString(R.string.diagnosed)).performClick();
        SubCenterReport subCenters = Robolectric.buildActivity(SubCenterReport.class, shadowOf(block).getNextStartedActivity()).setup().get();
        TextView tvSubCenter = subCenters.findViewById(R.id.tvBlock);
        // The loading dialog is captured before waiting, so the wait tracks that dialog and not
        // the sub-centre picker opened next.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        TestServer.idleUntil(() -> !loading.isShowing());
        tvSubCenter.performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lvItems);
        // Picks the first sub-centre in the dialog's list, which sets the block field's text.
        shadowOf(items).performItemClick(0);
        assertEquals("Anita ANM", tvSubCenter.getText().toString());
        table = submit(subCenters);
        // the sub-centre counts the forms its ANM submitted: her screening and the MO's diagnosis, no CBAC form
        // against the sub-centre's population: 0 and 1 of 5000
        assertEquals(Arrays.asList("0", "5000", "0.0%"), row(table, kpi.getString(R.string.cbac)).subList(1, 4));
        // One screening out of 5000 is 0.0002, shown as "0.02%".
        assertEquals(Arrays.asList("1", "5000", "0.02%"), row(table, kpi.getString(R.string.screening_for_hypertension)).subList(1, 4));
    }

    private static TableFixHeaders submit(android.app.Activity activity) throws InterruptedException {
        TableFixHeaders table = activity.findViewById(R.id.targetTable);
        activity.findViewById(R.id.btnSubmit).performClick();
        // Waits for the table to be both visible and filled, since it can turn visible before its
        // cells are added.
        TestServer.idleUntil(() -> table.getVisibility() == View.VISIBLE && table.getChildCount() > 0);
        return table;
    }

    private static View cell(TableFixHeaders table, String text) {
        for (int i = 0; i < table.getChildCount(); i++) {
            // Looks up text1 in each child and returns the first whose text matches; contentEquals
            // compares the CharSequence without converting it.
            if (text.contentEquals(((TextView) table.getChildAt(i).findViewById(android.R.id.text1)).getText())) {
                return table.getChildAt(i).findViewById(android.R.id.text1);
            }
        }
        throw new AssertionError("no cell " + text);
    }

    /** The texts of the table row whose first cell reads label, left to right. */
    private static List<String> row(TableFixHeaders table, String label) {
        // Cells count as one row when their top edge equals the label view's top.
        int top = cell(table, label).getTop();
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            if (table.getChildAt(i).getTop() == top) {
                cells.add(table.getChildAt(i));
            }
        }
        cells.sort(Comparator.comparingInt(View::getLeft));
        List<String> texts = new ArrayList<>();
        for (View view : cells) {
            texts.add(((TextView) view.findViewById(android.R.id.text1)).getText().toString());
        }
        return texts;
    }
}
