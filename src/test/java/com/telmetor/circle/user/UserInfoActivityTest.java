/*
 * Tests the basic profile screen against a local backend with a member logged in. One test edits
 * nickname, sex and signature, and checks that a single save sends all three. Another picks an
 * album photo as the avatar, which is uploaded without a save. A third seeds the stored profile,
 * changes only the tags and checks that saving keeps the other fields. The last one opens the
 * screen offline and checks that the birthday picker still opens.
 */
package com.telmetor.circle.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import backend.Store;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.Pictures;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.telmetor.circle.mine.SetTagActivity;
import com.telmetor.circle.widget.DatePickerView;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The basic profile shows the server's data; nickname, sex and signature edits are saved together; the avatar is changed too. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private static final String MOBILE = "13800000011";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        Member.login(server, MOBILE);
    }

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    /** A tap through ButterKnife, which takes the next tap only after the main looper ran. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editsNicknameSexAndSignatureAndSavesThem() throws Exception {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView nicknameTv = info.findViewById(R.id.nicknameTv);
        // The profile loads in the background, so the test waits until the backend's username
        // appears before editing.
        AppRun.waitFor(() -> "tester".equals(nicknameTv.getText().toString()));
        assertEquals(MOBILE, ((TextView) info.findViewById(R.id.mobileTv)).getText().toString());

        click(info, R.id.nicknameRl);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText("小明");
        // The dialog's confirm updates the nickname row straight away, with no looper drain
        // needed.
        dialog.findViewById(R.id.confirmBtn).performClick();
        assertEquals("小明", nicknameTv.getText().toString());
        // The female option is saved as sex 0.
        click(info, R.id.femaleRb);

        click(info, R.id.signatureRl);
        Intent toSignature = shadowOf(info).getNextStartedActivityForResult().intent;
        UserSignatureActivity signature = Robolectric.buildActivity(UserSignatureActivity.class, toSignature).setup().get();
        ((EditText) signature.findViewById(R.id.signatureEt).findViewById(R.id.et)).setText("  爱好徒步  ");
        signature.onOptionsItemSelected(new RoboMenuItem(R.id.oneItem));
        assertTrue(signature.isFinishing());
        // Robolectric does not deliver results between activities by itself, so the signature
        // screen's result is handed to the profile screen here.
        shadowOf(info).receiveResult(toSignature, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
        assertEquals("爱好徒步", ((TextView) info.findViewById(R.id.signatureTv)).getText().toString());

        info.onOptionsItemSelected(new RoboMenuItem(R.id.oneItem));
        AppRun.waitFor(info::isFinishing);
        // The success toast is posted after the screen finishes, so the looper is drained before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("修改用户信息成功", ShadowToast.getTextOfLatestToast());
        Store.User stored = server.store().userByMobile(MOBILE);
        assertEquals("小明", stored.username);
        assertEquals(Integer.valueOf(0), stored.sex);
        assertEquals("爱好徒步", stored.signature);
    }

    @Test
    public void pickedAvatarIsCroppedAndUploadedAtOnce() throws Exception {
        Pictures.put("me.png");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        AppRun.waitFor(() -> "tester".equals(((TextView) info.findViewById(R.id.nicknameTv)).getText().toString()));
        click(info, R.id.headPortraitSdv);
        Pictures.pickFromAlbum();

        // The avatar is uploaded as soon as it is picked, so the test waits on the stored
        // headPortrait rather than on a save.
        AppRun.waitFor(() -> server.store().userByMobile(MOBILE).headPortrait != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("头像信息修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingUntouchedProfileKeepsWhatTheServerHadAndTagsComeBackFromTheirScreen() throws Exception {
        // The stored fields are changed before the screen is built, so they are what the screen
        // loads.
        Store.User stored = server.store().userByMobile(MOBILE);
        stored.sex = 0;
        stored.areaId = "440106";
        stored.birthday = "1990-03-15";
        stored.signature = "你好";
        stored.tags.addAll(Arrays.asList("TAG_01", "TAG_02"));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView hobbyTv = info.findViewById(R.id.hobbyTv);
        // The stored tag ids are shown by name, joined with "、".
        AppRun.waitFor(() -> "运动、旅行".equals(hobbyTv.getText().toString()));
        assertEquals("广东省-广州市-天河区", ((TextView) info.findViewById(R.id.areaTv)).getText().toString());
        assertEquals("1990-03-15", ((TextView) info.findViewById(R.id.birthdayTv)).getText().toString());

        click(info, R.id.hobbyRl);
        Intent toTags = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(SetTagActivity.class.getName(), toTags.getComponent().getClassName());
        // Tag names come back in the myTags extra, and the row lists them separated by spaces with
        // a trailing space.
        shadowOf(info).receiveResult(toTags, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("myTags", new ArrayList<>(Arrays.asList("电影", "音乐"))));
        assertEquals("电影 音乐 ", hobbyTv.getText().toString());

        // Saving after only the tags changed must send the loaded sex, area, birthday, signature
        // and username unchanged.
        info.onOptionsItemSelected(new RoboMenuItem(R.id.oneItem));
        AppRun.waitFor(info::isFinishing);
        assertEquals(Integer.valueOf(0), stored.sex);
        assertEquals("440106", stored.areaId);
        assertEquals("1990-03-15", stored.birthday);
        assertEquals("你好", stored.signature);
        assertEquals("tester", stored.username);
    }

    @Test
    public void offlineBirthdayRowOpensTheDatePicker() throws Exception {
        // Offline, opening the screen shows the network toast, but the birthday picker still opens
        // because it needs no server data.
        AppRun.goOffline();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("请打开网络连接", ShadowToast.getTextOfLatestToast());

        click(info, R.id.birthdayRl);
        assertTrue(((DatePickerView) info.findViewById(R.id.mDatePickerView)).isShow());
    }
}
