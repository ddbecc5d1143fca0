/*
 * Robolectric tests for the customer's profile pages, opened from the "mine" page of MainActivity
 * and run against the backend replacement. They cover the server refresh and saving of sex and
 * birthday, the avatar pick-and-crop upload, the nickname and signature editors, the card page,
 * resubmitting a refused real-name authentication with both ID photos, and the view an
 * authenticated customer sees. Gallery, camera and crop activities are never run. The test answers
 * each recorded intent with receiveResult, and writes a picture to the intent's output first where
 * the page reads a file. Results are waited for through await, then checked on screen, in the
 * backend state and in AppPrefs.
 */
package com.calveria.apartment.v2.ui.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.widget.EditText;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.main.MainActivity;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.widget.pickerview.lib.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Customer;
import backend.ProfileApi;
import backend.TestServer;

import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.await;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.closeMine;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.logIn;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.chooseInSheet;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.mine;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.tapMine;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.open;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.openStarted;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.picture;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.shows;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.tap;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.text;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.writeOutput;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile page, avatar, nickname and signature, my card, real-name authentication and
 * its result, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Replaced before every test, so changes to a customer made by one test are not seen by the
     * others.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // TestServer.start supplies the backend that every helper and state lookup in the test
        // then uses.
        backend = TestServer.start();
    }

    @After
    public void tearDown() {
        // @After runs after each test, failed ones too, so the main page is closed before the next
        // test starts.
        closeMine();
    }

    /**
     * Taps the user-info row on the mine page and returns the profile activity it starts.
     */
    private SimpleBackActivity openUserInfo() throws Exception {
        return tapMine(mine(), R.id.rl_userInfo);
    }

    @Test
    public void profileRefreshesFromTheServerAndSavesSexAndBirthday() throws Exception {
        logIn(backend, "1009");
        final Customer customer = backend.state().customer("1009");
        customer.nickname = "阿四";   // changed elsewhere since the log-in
        final SimpleBackActivity activity = openUserInfo();

        // The nickname was changed on the backend after login, so seeing it on the page proves the
        // page reloads from the server and does not only show cached values.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "阿四".equals(text(activity, R.id.tv_nickname));
            }
        });
        assertEquals("女", text(activity, R.id.tv_sex));
        assertEquals("1992.03.08", text(activity, R.id.tv_birth));
        assertEquals("已认证", text(activity, R.id.tv_auth));

        tap(activity, R.id.ly_sex_content);
        // Choosing 男 in the bottom sheet sends the change. The wait below covers the round trip
        // until the label updates.
        chooseInSheet("男");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "男".equals(text(activity, R.id.tv_sex));
            }
        });
        // The backend stores sex as the code string the app sends, not as the label shown.
        assertEquals("1048001", customer.sex);

        // The wheels are set by index: year 1995 - 1910 = 85, month 5 and day 14, which the page
        // shows as 1995.06.15, so month and day indices start at zero.
        tap(activity, R.id.ly_birth_content);
        ((WheelView) activity.findViewById(R.id.year)).setCurrentItem(1995 - 1910);
        ((WheelView) activity.findViewById(R.id.month)).setCurrentItem(5);
        ((WheelView) activity.findViewById(R.id.day)).setCurrentItem(14);
        tap(activity, R.id.btnSubmit);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1995.06.15".equals(text(activity, R.id.tv_birth));
            }
        });
        // The same date is kept in two formats: dotted on screen and in prefs, and with a midnight
        // time on the backend.
        assertEquals("1995-06-15 00:00:00", customer.birthDay);

        // leaving the page keeps the new values for the next start
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // These values are checked after the back key is handled.
        assertEquals("男", AppPrefs.getSexDesc());
        assertEquals("1995.06.15", AppPrefs.getBirthday());
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        logIn(backend, "1009");
        SimpleBackActivity activity = openUserInfo();
        // One shadow is kept for the whole flow, because the pick and the crop are both started
        // from this activity.
        ShadowActivity shadow = shadowOf(activity);
        // the page's own load saves the server's avatar: let it end before the new one is chosen
        final SwipeRefreshLayout loading = (SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isRefreshing();
            }
        });

        tap(activity, R.id.ly_avatar_content);
        chooseInSheet("从相册选择");
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The gallery source starts an ACTION_PICK request, and the crop request only appears
        // after the pick result is returned.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("gallery.jpg"))));

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries no data, so the page must read the cropped picture from the
        // output location named in the crop intent. writeOutput puts a file there first.
        writeOutput(crop, picture("cropped.jpg"));
        shadow.receiveResult(crop, Activity.RESULT_OK, null);

        // The upload is done once the saved avatar points at a local file. The backend must then
        // hold a picture for 1009 and a head-picture URL under that customer's path.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppPrefs.getPersonAvatar("1009").startsWith("file://");
            }
        });
        assertTrue(ProfileApi.avatars(backend.state()).containsKey("1009"));
        assertTrue(backend.state().customer("1009").headPicUrl.contains("/customer/headpic/1009/"));
    }

    @Test
    public void nicknameAndSignatureEditorsSaveAndHandTheTextBack() throws Exception {
        logIn(backend, "1009");
        SimpleBackActivity userInfo = openUserInfo();
        // Each row holds three strings: the row to tap, the text to save and the label that must
        // show it. The ids are stored as strings and parsed back below.
        String[][] editors = {{String.valueOf(R.id.ly_nickname_content), "小李", String.valueOf(R.id.tv_nickname)},
                {String.valueOf(R.id.ly_sign_content), "今天也要加油", String.valueOf(R.id.tv_sign)}};
        for (String[] editor : editors) {
            userInfo.findViewById(Integer.parseInt(editor[0])).performClick();
            ShadowActivity.IntentForResult request = shadowOf(userInfo).getNextStartedActivityForResult();
            // Each editor is opened by hand from the recorded request, and its result is returned
            // to the profile page at the end of each pass.
            final SimpleBackActivity page = open(request.intent);
            ((EditText) page.findViewById(R.id.et_content)).setText(editor[1]);
            tap(page, R.id.btn_submit);
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return page.isFinishing();
                }
            });
            shadowOf(userInfo).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
            // The profile label shows the text the editor returned, without a reload from the
            // server.
            assertEquals(editor[1], text(userInfo, Integer.parseInt(editor[2])));
        }
        Customer customer = backend.state().customer("1009");
        assertEquals("小李", customer.nickname);
        // The backend holds both texts after the loop, so each editor saved its own field.
        assertEquals("今天也要加油", customer.perSign);
    }

    @Test
    public void myCardShowsItsPage() throws Exception {
        logIn(backend, "1009");
        SimpleBackActivity userInfo = openUserInfo();
        tap(userInfo, R.id.ly_card_content);
        SimpleBackActivity card = openStarted();
        // Customer 1009 has no card, so the card page shows its empty-state text.
        assertTrue(shows(card, card.getString(R.string.lbl_mycard_empty)));
    }

    @Test
    public void refusedAuthenticationIsShownPrefilledAndResubmittedWithBothPhotos() throws Exception {
        // Customer 1003's fixture holds a refused authentication with its reason, name and ID
        // number, which are asserted below.
        logIn(backend, "1003");
        MainActivity main = mine();
        final SimpleBackActivity activity = tapMine(main, R.id.tv_certifation);
        ShadowActivity shadow = shadowOf(activity);
        // The form is hidden until the earlier submission has loaded, so the test waits for it to
        // become visible.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.ly_authen_conent).getVisibility() == android.view.View.VISIBLE;
            }
        });
        assertEquals("证件照片不清晰，请重新拍摄上传", text(activity, R.id.txt_authen_info));
        assertEquals("王五", text(activity, R.id.et_name));
        assertEquals("11010119880101003X", text(activity, R.id.et_cardnumber));
        assertEquals("身份证", text(activity, R.id.tv_cardtype));

        // without the photos nothing is sent
        int before = ProfileApi.authens(backend.state()).size();
        activity.getTitleBar().getRightCtv().performClick();
        // The missing front photo is reported as soon as the button is pressed, so the toast is
        // read without waiting.
        assertEquals(activity.getString(R.string.upload_front_idcard), ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.content_up);
        chooseInSheet("从相册选择");
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("front.jpg"))));
        // The back photo comes from the camera, whose result has no data, so the picture is
        // written to the camera intent's output first.
        tap(activity, R.id.content_back);
        chooseInSheet("拍照");
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        writeOutput(camera, picture("back.jpg"));
        shadow.receiveResult(camera, Activity.RESULT_OK, null);

        activity.getTitleBar().getRightCtv().performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        List<ProfileApi.Authen> authens = ProfileApi.authens(backend.state());
        assertEquals(before + 1, authens.size());
        // The newest submission is the last one in the list, and it must name customer 1003 with
        // both photos.
        ProfileApi.Authen submitted = authens.get(authens.size() - 1);
        assertEquals("1003", submitted.customerId);
        assertEquals("王五", submitted.customerName);
        assertEquals(2, submitted.pics.size());
        // The backend and local preferences both record the status value 2 after this submission.
        assertEquals(2, backend.state().customer("1003").cardAuthen);
        assertEquals(2, AppPrefs.getPersonAuthenStatus());

        // while it is checked, the certification row leads nowhere
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(main, R.id.tv_certifation);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void authenticatedCustomerSeesNameAndIdNumber() throws Exception {
        logIn(backend, "1009");
        // For customer 1009 the certification row opens a page that shows the recorded name and ID
        // number instead of the form.
        SimpleBackActivity activity = tapMine(mine(), R.id.tv_certifation);
        assertEquals("赵六", text(activity, R.id.name));
        assertEquals("110101199203080046", text(activity, R.id.cardNo));
    }
}
