/*
 * Checks MyDatabase through the instance that MyApplication creates when Robolectric starts the
 * app. It covers the copy of the bundled file in the app's database folder, listing fables by
 * group, looking up a fable by id, and the delete helpers. Every expected value comes from the
 * rows of the bundled file.
 */
package com.zensarex.truyenngansongngu;

import com.zensarex.truyenngungon.FullTruyenNguNgon;
import com.zensarex.truyenngungon.ObjectTruyenNguNgon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The bundled database as MyApplication copies and opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest
{
    /**
     * This is where the bundled database is expected to be copied; the tests check for the file
     * directly.
     */
    private final File copy = RuntimeEnvironment.getApplication().getDatabasePath("TruyenSongNgu1.sqlite");

    @Test
    public void appStartsOnTheCopiedDatabase()
    {
        MyMenu menu = Robolectric.buildActivity(MyMenu.class).setup().get();
        assertNotNull(menu.findViewById(R.id.btn_truyen_ngan));
        assertTrue(copy.exists());
        assertEquals("The Lighthouse Keeper's Letter", MyApplication.database.getListName().get(0).getNameEn());
    }

    @Test
    public void eachFableGroupListsOnlyItsOwnIds()
    {
        // The expected ids for each group, in list order; no id appears in two groups.
        List<List<Integer>> expected = Arrays.asList(Arrays.asList(1, 2), Arrays.asList(51, 52),
                Arrays.asList(101), Arrays.asList(151), Arrays.asList(201));
        for (int group = 0; group < 5; group++)
        {
            List<Integer> ids = new ArrayList<Integer>();
            for (ObjectTruyenNguNgon fable : MyApplication.database.layDanhSachTruyenNguNgon(group))
            {
                ids.add(fable.getId());
            }
            assertEquals("group " + group, expected.get(group), ids);
        }
    }

    @Test
    public void fableContentByIdOrDefaultsWhenMissing()
    {
        FullTruyenNguNgon crow = MyApplication.database.getNoiDungTruyenNguNgon("51");
        assertEquals("The Crow Who Counted", crow.getNameEn());
        assertEquals("Con quạ biết đếm", crow.getNameVn());
        assertTrue(crow.getContentEn().startsWith("A crow counted"));
        assertTrue(crow.getContentVn().startsWith("Con quạ cứ mỗi giờ"));

        // An id with no row still yields an object, with its fields left null.
        FullTruyenNguNgon missing = MyApplication.database.getNoiDungTruyenNguNgon("999");
        assertNull(missing.getNameEn());
        assertNull(missing.getContentVn());
    }

    @Test
    public void copiesOnlyWhenAbsentAndDeletesTheCopy() throws Exception
    {
        // The first call finds the copy. After deleteDatabase removes the file, the next call
        // returns false but copies the file again, so the call after that returns true.
        assertTrue(MyApplication.database.isCreatedDatabase());
        assertTrue(MyApplication.database.deleteDatabase());
        assertFalse(copy.exists());
        assertFalse(MyApplication.database.isCreatedDatabase());
        assertTrue(copy.exists());
        assertTrue(MyApplication.database.isCreatedDatabase());
    }

    @Test
    public void deleteDataFromTableCountsRowsOrZero()
    {
        // Returns the number of rows removed, 3 for tblTruyen; an unknown table gives 0 rather
        // than an exception.
        assertEquals(3, MyApplication.database.deleteData_From_Table("tblTruyen"));
        assertEquals(0, MyApplication.database.deleteData_From_Table("noSuchTable"));
        // The database is reopened before the reads; the short-story table is now empty, while the
        // fairy-tale table still has its 2 rows.
        MyApplication.database.openDataBase();
        assertTrue(MyApplication.database.getListName().isEmpty());
        assertEquals(2, MyApplication.database.getListNameTruyenCoTich().size());
    }
}
