/*
 * Walks from the user centre to the message centre and opens its two pushed lists. In each list
 * the first row must open its detail screen, and the detail's intent must carry that item under
 * DATA_KEY. For flashes the content text is checked. For articles the id is checked.
 */
package com.norraria.yantou.activity.myinfo;

import static org.junit.Assert.assertEquals;

import com.norraria.yantou.AppTest;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.kx.KXDetailActivity;
import com.norraria.yantou.activity.yj.ArticleDetailActivity;
import com.norraria.yantou.model.ArticleBean;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.utils.Constant;

import org.junit.Test;

/** The message centre: the pushed flashes and articles, each opening its detail. */
public class MessageCentreJobTest extends AppTest {

    @Test
    public void pushedFlashesAndArticlesOpenTheirDetails() {
        startMain().findViewById(R.id.icon_layout).performClick();
        click(next(UserCenterActivity.class), R.id.ts_layout);
        MessageCenterActivity centre = next(MessageCenterActivity.class);

        click(centre, R.id.kx_layout);
        TsKXListActivity flashes = next(TsKXListActivity.class);
        waitRunning("pushed flashes", () -> flashes.recyclerView.getAdapter().getItemCount() > 0);
        // The flash list's title is checked exactly.
        assertEquals("快讯推送", flashes.title.getText().toString());
        clickItem(flashes.recyclerView, 0, R.id.kx_layout);
        // The tapped flash is read from the detail's intent and its contents compared with the
        // first pushed flash.
        KXSelectResp flash = (KXSelectResp) next(KXDetailActivity.class).getIntent().getSerializableExtra(Constant.DATA_KEY);
        assertEquals("10年期美债收益率回落至4.3%，美元承压。", flash.getKx_contents());

        // The message centre is still open, so the articles entry is clicked on it directly.
        click(centre, R.id.ar_layout);
        TsArListActivity articles = next(TsArListActivity.class);
        waitRunning("pushed articles", () -> articles.recyclerView.getAdapter().getItemCount() > 0);
        clickItem(articles.recyclerView, 0, R.id.kx_layout);
        ArticleBean article = (ArticleBean) next(ArticleDetailActivity.class).getIntent().getSerializableExtra(Constant.DATA_KEY);
        // The first pushed article must reach its detail with id "ar01".
        assertEquals("ar01", article.getArticle_id());
    }
}
