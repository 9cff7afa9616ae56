/*
 * Drives the app under Robolectric from MyMenu into each section and checks what the screens show.
 * click and tap fire a view or a list row, and next then builds the activity that the recorded
 * Intent asked for, so each step returns the screen reached. Reading screens load their text off
 * the main thread, so text polls the main looper until the expected prefix appears, and the fable
 * list polls until row images arrive. The tests depend on the bundled database's rows and on
 * static state the activities set: MainActivity.listItem, NameActivity.id and
 * MyApplication.database.
 */
package com.zensarex.truyenngansongngu;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zensarex.truyenngungon.DanhSachTruyenNguNgon;
import com.zensarex.truyenngungon.NoiDungTruyenNguNgon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each section from MyMenu's button, as the app joins its screens.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowTest
{
    /** Clicks the view with this id and starts the activity that the click asked for. */
    private static Activity click(Activity from, int id) throws Exception
    {
        from.findViewById(id).performClick();
        // performClick only records the start request on the shadow; next turns it into a live
        // activity.
        return next(from);
    }

    /**
     * Clicks the row at position (counted from 0) in the ListView with listId, then builds the
     * activity its listener started.
     */
    private static Activity tap(Activity list, int listId, int position) throws Exception
    {
        shadowOf((ListView) list.findViewById(listId)).performItemClick(position);
        return next(list);
    }

    private static Activity next(Activity from) throws Exception
    {
        // Takes and removes the most recent start request; if nothing was started this is null and
        // the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class comes from the Intent's component, so the test follows whichever activity the
        // app chose instead of naming it.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume with the same Intent, so the
        // new screen can read its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Collects the adapter's items in row order rather than the laid-out views, so rows off screen
     * are covered too.
     */
    private static List<Object> items(Activity list, int listId)
    {
        ListView listView = (ListView) list.findViewById(listId);
        Object[] items = new Object[listView.getCount()];
        for (int i = 0; i < items.length; i++)
        {
            items[i] = listView.getItemAtPosition(i);
        }
        return Arrays.asList(items);
    }

    private static Fragment fragment(Activity reading, int fragmentId)
    {
        // The cast means only NameActivity screens may be passed; fragments are found by their ids
        // in the layout.
        return ((NameActivity) reading).getSupportFragmentManager().findFragmentById(fragmentId);
    }

    /** Records the thread of each change to a fragment's view: Android lets only the main thread touch views. */
    private static void watch(Activity reading, int fragmentId, int viewId, final List<Thread> writers)
    {
        ((TextView) fragment(reading, fragmentId).getView().findViewById(viewId)).addTextChangedListener(new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s)
            {
                // Runs on whichever thread changed the text, which the test later compares with
                // the main looper's thread.
                writers.add(Thread.currentThread());
            }
        });
    }

    /** The fragments load on a background thread and post the text to the main looper: waits a little for it. */
    private static String text(Activity activity, int fragmentId, int viewId, String start) throws InterruptedException
    {
        TextView view = (TextView) fragment(activity, fragmentId).getView().findViewById(viewId);
        // At most 250 tries of 20 ms, about 5 s, each running queued main-looper tasks; it stops
        // as soon as the text starts with start, and otherwise returns whatever is shown so that
        // the caller's assertion reports it.
        for (int i = 0; i < 250 && !view.getText().toString().startsWith(start); i++)
        {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getText().toString();
    }

    private static void assertReading(Activity reading, String nameEn, String contentEn, String nameVn, String contentVn)
            throws InterruptedException
    {
        // Names must match exactly, but contents only by prefix, because each story runs past the
        // opening being checked.
        assertEquals(nameEn, text(reading, R.id.fragmentEn, R.id.txtName, nameEn));
        assertTrue(text(reading, R.id.fragmentEn, R.id.txtContent, contentEn).startsWith(contentEn));
        assertEquals(nameVn, text(reading, R.id.fragmentVn, R.id.txtName, nameVn));
        assertTrue(text(reading, R.id.fragmentVn, R.id.txtContent, contentVn).startsWith(contentVn));
    }

    /** Picasso delivers each row's image on the main looper, after a delay on Robolectric's clock. */
    private static boolean imagesLoaded(ListView listView)
    {
        // Only rows currently laid out are checked, and a row counts once its ImageView holds any
        // drawable; with no rows this returns true.
        for (int i = 0; i < listView.getChildCount(); i++)
        {
            if (((ImageView) listView.getChildAt(i).findViewById(R.id.adapter_topic_img)).getDrawable() == null)
            {
                return false;
            }
        }
        return true;
    }

    private static Activity menu()
    {
        return Robolectric.buildActivity(MyMenu.class).setup().get();
    }

    @Test
    public void shortStoryIsReadInBothLanguages() throws Exception
    {
        Activity list = click(menu(), R.id.btn_truyen_ngan);
        assertEquals(Arrays.asList("The Lighthouse Keeper's Letter", "The Broken Umbrella", "The Quiet Neighbour"),
                items(list, R.id.lvTruyen));
        // Row 1 is the second story, so the reading screen must show "The Broken Umbrella".
        Activity reading = tap(list, R.id.lvTruyen, 1);
        assertReading(reading, "The Broken Umbrella", "A boy found a broken umbrella",
                "Chiếc ô bị gãy", "Một cậu bé nhặt được chiếc ô gãy");

        // A load that ends after the screen is laid out must still reach its views.
        List<Thread> writers = new CopyOnWriteArrayList<Thread>();
        for (int fragmentId : new int[]{R.id.fragmentEn, R.id.fragmentVn})
        {
            watch(reading, fragmentId, R.id.txtName, writers);
            watch(reading, fragmentId, R.id.txtContent, writers);
        }
        // Pointing the fragments at row 0 before reloading makes the new text differ from what is
        // shown, so the wait can tell when the load has finished.
        NameActivity.id = 0;
        ((FragmentEn) fragment(reading, R.id.fragmentEn)).loadContent();
        ((FragmentVn) fragment(reading, R.id.fragmentVn)).loadContent();
        assertReading(reading, "The Lighthouse Keeper's Letter", "Every evening an old lighthouse keeper",
                "Lá thư của người gác hải đăng", "Mỗi tối, người gác hải đăng già");
        // Two fragments with two watched TextViews each give exactly 4 changes, and every one must
        // come from the main thread.
        assertEquals(4, writers.size());
        for (Thread writer : writers)
        {
            assertEquals(Looper.getMainLooper().getThread(), writer);
        }
    }

    @Test
    public void fairyTaleIsReadInBothLanguages() throws Exception
    {
        Activity list = click(menu(), R.id.btn_truyen_co_tich);
        assertEquals(Arrays.asList("The Rice Grain Princess", "The Fisherman and the Silver Carp"),
                items(list, R.id.lvTruyen));
        // Row 1 must open the second fairy tale, which shows that the reading screen indexes the
        // fairy-tale list and not the short stories.
        assertReading(tap(list, R.id.lvTruyen, 1), "The Fisherman and the Silver Carp", "A fisherman caught",
                "Người đánh cá và con cá chép bạc", "Một người đánh cá bắt được");
    }

    @Test
    public void fableGroupListsItsFablesWithImagesAndOpensOne() throws Exception
    {
        // The first click opens the fable group menu, and the second opens the list for group 1.
        Activity list = click(click(menu(), R.id.btn_truyen_ngu_ngon), R.id.btn_group_1);
        ListView listView = (ListView) list.findViewById(R.id.lvDanhSachTruyen);
        // Group 1 holds two fables, and both must be laid out as child rows.
        assertEquals(2, listView.getChildCount());
        // Each pass advances Robolectric's clock by 100 ms so that delayed image deliveries run,
        // for up to 50 passes.
        for (int i = 0; i < 50 && !imagesLoaded(listView); i++)
        {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(imagesLoaded(listView));
        String[] titles = {"The Crow Who Counted", "The Kite and the String"};
        for (int i = 0; i < titles.length; i++)
        {
            assertEquals(titles[i], ((TextView) listView.getChildAt(i).findViewById(R.id.adapter_topic_txt_name)).getText().toString());
        }

        // Row 1 is the second fable, and its content screen must show both languages.
        Activity fable = tap(list, R.id.lvDanhSachTruyen, 1);
        assertTrue(fable instanceof NoiDungTruyenNguNgon);
        assertEquals("The Kite and the String", ((TextView) fable.findViewById(R.id.txtNameEn)).getText().toString());
        assertEquals("Con diều và sợi dây", ((TextView) fable.findViewById(R.id.txtNameVn)).getText().toString());
        assertTrue(((TextView) fable.findViewById(R.id.txtContentEn)).getText().toString().startsWith("A kite begged"));
        assertTrue(((TextView) fable.findViewById(R.id.txtContentVn)).getText().toString().startsWith("Con diều năn nỉ"));
    }

    @Test
    public void failingFableListOffersTheLink() throws Exception
    {
        Activity groups = click(menu(), R.id.btn_truyen_ngu_ngon);
        // Closing the shared database before the group list opens makes that list's load fail,
        // which must show a dialog.
        MyApplication.database.close();
        DanhSachTruyenNguNgon list = (DanhSachTruyenNguNgon) click(groups, R.id.btn_group_0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button must start an ACTION_VIEW Intent for MyApplication.link.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(MyApplication.link), view.getData());

        // Calling fixError directly must show the dialog again, and its negative button must
        // dismiss it.
        list.fixError();
        Dialog again = ShadowDialog.getLatestDialog();
        ((AlertDialog) again).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
    }
}
