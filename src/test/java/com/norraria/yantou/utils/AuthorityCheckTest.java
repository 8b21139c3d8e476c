/*
 * Checks AuthorityCheck.hasAuthority(type, id, authorId, userId) against purchase rows written
 * straight into the app's DAO session through DaoUtil. The row helper stores the user id in title,
 * the product kind in code, the product parameter in description, and the expiry time (formatted
 * yyyy-MM-dd HH:mm:ss) in icon. Expiry is set a number of days from now, so each result depends on
 * the user, the kind, the parameter and whether the expiry has passed.
 */
package com.norraria.yantou.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.db.DaoUtil;
import com.norraria.yantou.entity.UserAuthorityDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The purchase check every paid screen rests on: the user's own, unexpired product of that kind. */
@RunWith(RobolectricTestRunner.class)
public class AuthorityCheckTest {

    @Test
    public void onlyTheUsersUnexpiredProductOfThatKindGrantsAccess() {
        List<UserAuthorityDetail> rows = new ArrayList<>();
        rows.add(row("13800000001", "kx", "101", 30));
        // Expiry one day in the past: e.g. -1 × 86400000 ms puts it 24 hours before now.
        rows.add(row("13800000001", "kx", "102", -1));
        rows.add(row("13800000001", "zl", "au0322_366", 5));
        rows.add(row("13800000002", "hd", "107", 5));
        new DaoUtil<>(UserAuthorityDetail.class, BaseApplication.getDaoSession().getUserAuthorityDetailDao())
                .insertMultiple(rows);

        // The third argument, the author id, is empty for kinds other than articles.
        assertTrue(AuthorityCheck.hasAuthority("kx", "101", "", "13800000001"));
        assertFalse("expired yesterday", AuthorityCheck.hasAuthority("kx", "102", "", "13800000001"));
        assertFalse("not bought", AuthorityCheck.hasAuthority("kx", "103", "", "13800000001"));
        assertTrue("the column covers its articles", AuthorityCheck.hasAuthority("ar", "ar09", "au0322", "13800000001"));
        // No row names ar04, and no author is given, so the column row does not apply.
        assertFalse("a single article is bought alone", AuthorityCheck.hasAuthority("ar", "ar04", "", "13800000001"));
        assertFalse("another user's event", AuthorityCheck.hasAuthority("hd", "107", "", "13800000001"));
        assertTrue(AuthorityCheck.hasAuthority("hd", "107", "", "13800000002"));
    }

    /** A row as syncAuthority stores the backend's authority detail. */
    private static UserAuthorityDetail row(String userId, String type, String param, int daysLeft) {
        UserAuthorityDetail row = new UserAuthorityDetail();
        // Fields are reused as the stored authority detail maps them: title holds the user, code
        // the kind, description the parameter.
        row.setTitle(userId);
        row.setCode(type);
        row.setDescription(param);
        // The expiry is written in the default time zone in the same pattern the check reads.
        // Multiplying by the long literal keeps daysLeft × 86400000 from overflowing int: 30 days
        // is 2592000000 ms.
        row.setIcon(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + daysLeft * 86400000L)));
        return row;
    }
}
