/*
 * Drives a new applicant through three screens under Robolectric against a local backend: the
 * profile form, the ID-card photo screen and the witness form. Each screen is built from the
 * intent the screen before it started, and the test ends by checking what the backend stored.
 * setUp registers the two members named later as witnesses and gives two area rows the same name.
 * It then runs the start activity so DataManager holds the areas, and writes a small PNG into the
 * public pictures folder. The click, ok and pickPhoto helpers drain the main looper after each
 * tap, so toasts, dialogs and started intents can be read right after.
 */
package com.telmetor.circle.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import backend.BackendServer;
import backend.Store;
import cn.finalteam.galleryfinal.PhotoSelectActivity;
import com.alibaba.fastjson.JSONObject;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.telmetor.circle.StartActivity;
import com.telmetor.circle.common.DataManager;
import com.telmetor.circle.widget.wheel.AbWheelView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The new-user application, profile -> ID card photos -> witnesses, reaches user/submitApply. */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh backend, and tearDown stops it, so users and audits never carry
        // over between tests.
        server = AppRun.startBackend();
        Member.user(server, "13800000081");
        Member.user(server, "13800000082");
        // as in the national tables, two provinces have a city of the same name
        for (Object area : server.store().areas) {
            // Only the areas whose rowId is one of these two get the shared name. Every other area
            // keeps its own name.
            if (List.of("110100", "310100").contains(((JSONObject) area).getString("rowId"))) {
                ((JSONObject) area).put("name", "市辖区");
            }
        }
        // the splash loads the areas the area picker shows
        Robolectric.buildActivity(StartActivity.class).setup();
        // The area picker confirmed later reads this province list, so the test blocks until the
        // start activity's load has filled it.
        AppRun.waitFor(() -> DataManager.getInstance().getmProvinceDatas(false).size() > 0);
        // mkdirs makes sure the folder exists before the stream opens. The 40x30 PNG gives the
        // photo selector an image to list.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "card.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the latest toast shown so far. That can be a toast left from an earlier tap, so it
     * only proves something when the expected text changes from step to step.
     */
    private static String click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Each picker view holds its own okBtn, so tapping it confirms whatever item the wheels show
     * at that moment.
     */
    private static void ok(View picker) {
        click(picker.findViewById(R.id.okBtn));
    }

    /**
     * Tapping the row opens a choice dialog, and its first entry starts the photo selector. The
     * started intent builds that activity, whose first grid item is tapped. The final idle lets
     * the chosen photo reach the screen before the next step.
     */
    private static void pickPhoto(View row) throws Exception {
        click(row);
        // The latest dialog must be the one this row just opened, which is why the photo screen's
        // earlier dialog is dismissed first.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent select = AppRun.nextStarted();
        PhotoSelectActivity photos = Robolectric.buildActivity(PhotoSelectActivity.class, select).setup().get();
        GridView grid = findGrid(photos.getWindow().getDecorView());
        grid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order. Returns the first GridView found, or null when the tree
     * has none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anApplicationGoesThroughTheThreeScreens() throws Exception {
        // The mobile extra is the value the stored application must carry at the end.
        PerfectInfoActivity info = Robolectric.buildActivity(PerfectInfoActivity.class,
                new Intent().putExtra("mobile", "13900000080")).setup().get();
        ((EditText) info.findViewById(R.id.realNameEt)).setText("王五");
        // Each tap of next reports only the first field still wrong, so the asserts follow the
        // form's own check order.
        assertEquals("请选择性别", click(info.findViewById(R.id.nextBtn)));
        click(info.findViewById(R.id.realSexEt));
        ok(info.findViewById(R.id.onePickerView));
        ((EditText) info.findViewById(R.id.passwordEt)).setText("12345");
        // A five-character password is refused. The seven-character one after it passes.
        assertEquals("请设置六位以上密码", click(info.findViewById(R.id.nextBtn)));
        ((EditText) info.findViewById(R.id.passwordEt)).setText("secret1");
        assertEquals("请输入正确的身份证号", click(info.findViewById(R.id.nextBtn)));
        ((EditText) info.findViewById(R.id.cardEt)).setText("110101199001011234");
        assertEquals("请设置你现在所在地", click(info.findViewById(R.id.nextBtn)));
        ok(info.findViewById(R.id.areaView));
        assertEquals("请设置你的职业信息", click(info.findViewById(R.id.nextBtn)));
        ok(info.findViewById(R.id.jobLevelWheelView));
        assertEquals("请设置你的收入范围", click(info.findViewById(R.id.nextBtn)));
        View income = info.findViewById(R.id.heightWeightPickerView);
        ((AbWheelView) income.findViewById(R.id.maxWheelView)).setCurrentItem(19);
        ok(income);
        click(info.findViewById(R.id.nextBtn));
        // The intent is taken from the started-activity queue and checked before it is used to
        // build the next screen.
        Intent photoStep = AppRun.nextStarted();
        assertEquals(SetCardPhotoActivity.class.getName(), photoStep.getComponent().getClassName());

        SetCardPhotoActivity photos = Robolectric.buildActivity(SetCardPhotoActivity.class, photoStep).setup().get();
        // The photo screen refuses next without the front photo and shows the message in a dialog.
        assertEquals("请正确设置身份证的正面照片", click(photos.findViewById(R.id.nextBtn)));
        // pickPhoto uses the latest alert dialog, so this one is closed first.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        pickPhoto(photos.findViewById(R.id.cardPositiveRl));
        pickPhoto(photos.findViewById(R.id.cardBackRl));
        click(photos.findViewById(R.id.nextBtn));
        Intent witnessStep = AppRun.nextStarted();
        assertEquals(WitnessActivity.class.getName(), witnessStep.getComponent().getClassName());

        WitnessActivity witness = Robolectric.buildActivity(WitnessActivity.class, witnessStep).setup().get();
        ((EditText) witness.findViewById(R.id.firstWitnessNameEt)).setText("张三");
        ((EditText) witness.findViewById(R.id.firstWitnessMobileEt)).setText("13800000081");
        ((EditText) witness.findViewById(R.id.secondWitnessMobileEt)).setText("13800000082");
        // The first witness and both mobiles are set, so the only gap left is the second witness
        // name.
        assertEquals("第二证明人姓名为空", click(witness.findViewById(R.id.submitBtn)));
        ((EditText) witness.findViewById(R.id.secondWitnessNameEt)).setText("李四");
        click(witness.findViewById(R.id.submitBtn));
        // The submit runs in the background, so the test waits for the success toast instead of
        // reading it at once.
        AppRun.waitFor(() -> "个人申请信息提交成功".equals(ShadowToast.getTextOfLatestToast()));

        List<Store.Audit> audits = server.store().audits();
        // The submit must leave exactly two audit entries, and the first one carries the full
        // application.
        assertEquals(2, audits.size());
        JSONObject apply = audits.get(0).apply;
        assertEquals("13900000080", apply.getString("mobile"));
        assertEquals("王五", apply.getString("realName"));
        // The sex and area values come from confirming those pickers at their defaults.
        assertEquals("1", apply.getString("sex"));
        assertEquals("secret1", apply.getString("password"));
        assertEquals("3000", apply.getString("minMonthSalary"));
        assertEquals("5000", apply.getString("maxMonthSalary"));
        assertEquals("110101", apply.getString("areaId"));
        assertTrue(!apply.getString("job").isEmpty());
        assertNotNull(apply.getString("cardPositivePhoto"));
        assertNotNull(apply.getString("cardBackPhoto"));
    }
}
