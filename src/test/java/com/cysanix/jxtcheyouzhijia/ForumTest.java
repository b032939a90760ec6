/*
 * Robolectric tests that reach the forum through the app's home screen and check what each list
 * and detail screen shows. forumHome logs in through the preferences and waits until both home
 * lists have loaded. tap clicks a pull-down list's footer or header, texts reads row text while
 * skipping the header and footer, and tab starts the history screen's current tab by hand.
 * server.busy is set just before the step whose answer should fail.
 */
package com.cysanix.jxtcheyouzhijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldalia.jxtmobileclient.AppTestBase;
import com.jaldalia.jxtmobileclient.LogInActivity;
import com.jaldalia.jxtmobileclient.R;
import com.solo.pulldown.PullDownView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * The forum (车友汇) jobs, from the home screen's forum button, against the server replacement
 * (stubs/server/data.xml: board 46 "驾讯通" holds six threads, so its list has two pages).
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest extends AppTestBase {

	@Test
	public void homeShowsDigestAndBoardListsAndSwitchesBoard() throws Exception {
		CYZJHomeActivity home = forumHome();
		// The digest list is expected in server order, followed by page one of the board list:
		// five of the board's six threads.
		assertEquals(Arrays.asList("大型货车年检需要准备什么材料", "违章在线处理的步骤分享"), digest(home));
		assertEquals(Arrays.asList("驾驶证扣分查询多久更新一次？", "违章在线处理的步骤分享", "电子眼抓拍多久能查到",
				"外地车在本地违章怎么处理", "驾驶证换证需要体检吗"), board(home));

		// Position 1 of the board popup is the "咨询" board, which holds a single thread.
		switchBoard(home, 1);
		waitFor(() -> board(home).equals(Arrays.asList("大型货车年检需要准备什么材料")));
		// After the switch, the board button shows the chosen board's name and the popup closes.
		assertEquals("咨询", text(home, R.id.cyzj_text_putong));
		assertEquals(View.GONE, home.findViewById(R.id.cyzj_pop_relative).getVisibility());
	}

	@Test
	public void homeBoardListLoadsMorePagesAndRefreshes() throws Exception {
		CYZJHomeActivity home = forumHome();
		PullDownView list = home.findViewById(R.id.cyzjhome_list_putong);
		// true taps the footer, which adds page two: 5 rows become 6, with the sixth thread last.
		tap(list, true);
		waitFor(() -> board(home).size() == 6);
		assertEquals("雨天行车的几点体会", board(home).get(5));

		// A header tap reloads page one only, so the list goes back to 5 rows.
		tap(list, false);
		waitFor(() -> board(home).size() == 5);
	}

	@Test
	public void boardSwitchAfterMoreLoadsTheBoardsFirstPage() throws Exception {
		CYZJHomeActivity home = forumHome();
		tap(home.findViewById(R.id.cyzjhome_list_putong), true);
		waitFor(() -> board(home).size() == 6);
		// This switch follows a "more", so it checks that the new board starts at its first page
		// rather than continuing at page two.
		switchBoard(home, 1);
		waitFor(() -> board(home).equals(Arrays.asList("大型货车年检需要准备什么材料")));
	}

	@Test
	public void refreshAfterTheLastPageShowsPageOneOnceOnEachList() throws Exception {
		CYZJHomeActivity home = forumHome();
		List<String> pageOne = board(home);
		PullDownView boardPull = home.findViewById(R.id.cyzjhome_list_putong);
		tap(boardPull, true);
		waitFor(() -> board(home).size() == 6);
		// Each screen reports the end of its pages with its own toast text, so the text is passed
		// in.
		endThenRefresh(boardPull, () -> board(home), pageOne, "数据获取失败，请检查网络！");

		CYZJLishiActivity history = history(home);
		CYZJWodetieziActivity posts = tab(history, CYZJWodetieziActivity.class);
		waitFor(() -> myPosts(posts).size() == 2);
		// The history lists fit on one page, so the rows already shown count as page one.
		endThenRefresh(posts.findViewById(R.id.cyzj_lishi_pulllist), () -> myPosts(posts), myPosts(posts), "无更多内容！");

		click(history, R.id.cyzj_radio_wodehuifu);
		CYZJWodehuifuActivity replies = tab(history, CYZJWodehuifuActivity.class);
		PullDownView replyPull = replies.findViewById(R.id.cyzj_lishi_pulllist);
		waitFor(() -> texts(replyPull.getListView(), R.id.plnr).size() == 2);
		endThenRefresh(replyPull, () -> texts(replyPull.getListView(), R.id.plnr),
				texts(replyPull.getListView(), R.id.plnr), "无更多内容！");

		// Position 0 is the header row, so position 1 opens the first thread.
		boardList(home).performItemClick(null, 1, 0);
		CYZJXqActivity detail = next(home, CYZJXqActivity.class);
		waitForDetail(detail, "处理完违章后多久", "一般处理完第二天就能查到。");
		endThenRefresh(detail.findViewById(R.id.topic_list_1_listview), () -> replies(detail), replies(detail),
				"数据获取失败，请检查网络是否正常");
	}

	/** A "more" whose answer fails (the server busy past DataHandler's repeats) is asked again. */
	@Test
	public void failedMoreAsksTheSamePageAgain() throws Exception {
		CYZJHomeActivity home = forumHome();
		PullDownView list = home.findViewById(R.id.cyzjhome_list_putong);
		ShadowToast.reset();
		server.busy(6);
		// This first "more" fails while the server is busy and shows the board's failure toast.
		tap(list, true);
		waitFor(() -> "数据获取失败，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
		// Six rows after the retry show that the failed "more" did not move the page on; page two
		// is fetched again.
		tap(list, true);
		waitFor(() -> board(home).size() == 6);
	}

	/** Failed answers (the server busy past DataHandler's repeats) leave the lists as they were. */
	@Test
	public void failedLoadOrRefreshLeavesTheListsAsTheyWere() throws Exception {
		CYZJHomeActivity home = forumHome();
		boardList(home).performItemClick(null, 1, 0);
		CYZJXqActivity detail = next(home, CYZJXqActivity.class);
		waitForDetail(detail, "处理完违章后多久", "一般处理完第二天就能查到。");
		ShadowToast.reset();
		server.busy(12);
		// false taps the header, which refreshes the replies; both the timeout toast and the
		// failure toast are expected.
		tap(detail.findViewById(R.id.topic_list_1_listview), false);
		waitFor(() -> ShadowToast.showedToast("请求超时！请检查网络稍后再试！")
				&& ShadowToast.showedToast("数据获取失败，请检查网络是否正常"));
		// The reply shown before the refresh is still the only one.
		assertEquals(Arrays.asList("一般处理完第二天就能查到。"), replies(detail));

		CYZJLishiActivity history = history(home);
		ShadowToast.reset();
		// The server is set busy before the tab opens, so the tab's first load is the one that
		// fails.
		server.busy(6);
		CYZJWodetieziActivity posts = tab(history, CYZJWodetieziActivity.class);
		failedThenRefreshed(posts, () -> myPosts(posts));
		click(history, R.id.cyzj_radio_wodehuifu);
		ShadowToast.reset();
		server.busy(6);
		CYZJWodehuifuActivity replies = tab(history, CYZJWodehuifuActivity.class);
		failedThenRefreshed(replies, () -> texts(((PullDownView) replies.findViewById(R.id.cyzj_lishi_pulllist))
				.getListView(), R.id.plnr));
	}

	/**
	 * A refresh that brings no rows to a list that has shown none: a thread without replies, and the
	 * history of a user who has written nothing. The widget's pull asks for it (no header row shows).
	 */
	@Test
	public void emptyRefreshOfAnEmptyListKeepsTheScreen() throws Exception {
		CYZJHomeActivity home = forumHome();
		boardList(home).performItemClick(null, 3, 0);
		CYZJXqActivity detail = next(home, CYZJXqActivity.class);
		waitForDetail(detail, "上周闯了黄灯");
		// onRefresh is called directly because an empty list has no header row to tap; the wait
		// ends when downFlag clears.
		detail.onRefresh();
		waitFor(() -> !detail.downFlag);

		// The uid changes before the history opens, so both tabs load the lists of a user with no
		// posts or replies.
		prefs().edit().putString("uid", "1004").commit();
		CYZJLishiActivity history = history(home);
		CYZJWodetieziActivity posts = tab(history, CYZJWodetieziActivity.class);
		// Waiting for the dialog to close ensures the first load has answered before the refresh
		// starts.
		waitFor(() -> !posts.progressDialog.isShowing());
		posts.onRefresh();
		waitFor(() -> !posts.downFlag);
		click(history, R.id.cyzj_radio_wodehuifu);
		CYZJWodehuifuActivity replies = tab(history, CYZJWodehuifuActivity.class);
		waitFor(() -> !replies.progressDialog.isShowing());
		replies.onRefresh();
		waitFor(() -> !replies.downFlag);
	}

	@Test
	public void historyShowsMyPostsAndMyReplies() throws Exception {
		CYZJLishiActivity history = history(forumHome());
		CYZJWodetieziActivity posts = tab(history, CYZJWodetieziActivity.class);
		waitFor(() -> myPosts(posts).equals(Arrays.asList("科目二倒车入库的几个要点", "违章在线处理的步骤分享")));

		click(history, R.id.cyzj_radio_wodehuifu);
		CYZJWodehuifuActivity replies = tab(history, CYZJWodehuifuActivity.class);
		ListView list = ((PullDownView) replies.findViewById(R.id.cyzj_lishi_pulllist)).getListView();
		waitFor(() -> texts(list, R.id.plnr).equals(
				Arrays.asList("我的评论：还要带上车辆的安全技术检验合格证明。", "我的评论：一般处理完第二天就能查到。")));
		// dbt holds the title of the thread each reply belongs to, in the same order as the
		// replies.
		assertEquals(Arrays.asList("大型货车年检需要准备什么材料", "驾驶证扣分查询多久更新一次？"), texts(list, R.id.dbt));

		click(history, R.id.cyzj_btnlishi_fatie);
		assertEquals(CYZJFatieActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent()
				.getClassName());
	}

	@Test
	public void historyEndOfPagesSaysNoMoreContent() throws Exception {
		CYZJWodetieziActivity posts = myPostsTab(forumHome());
		waitFor(() -> myPosts(posts).size() == 2);
		tap(posts.findViewById(R.id.cyzj_lishi_pulllist), true);
		waitFor(() -> "无更多内容！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, myPosts(posts).size());
	}

	@Test
	public void threadDetailFromMyPostsShowsContentAndReplies() throws Exception {
		CYZJWodetieziActivity posts = myPostsTab(forumHome());
		waitFor(() -> myPosts(posts).size() == 2);
		ListView list = ((PullDownView) posts.findViewById(R.id.cyzj_lishi_pulllist)).getListView();
		// Position 2 is the second row after the header, the post whose content is then checked.
		list.performItemClick(null, 2, 0);
		CYZJWodetieziXqActivity detail = next(posts, CYZJWodetieziXqActivity.class);
		waitForDetail(detail, "先在个人设置里填好车牌", "谢谢分享，按这个步骤已经处理好了。", "外地车牌可以在这里处理吗？");
		assertEquals("张伟", text(detail, R.id.txname));

		click(detail, R.id.fatie);
		// The post button finishes the detail screen as it starts the post screen.
		assertTrue(detail.isFinishing());
		assertEquals(CYZJFatieActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent()
				.getClassName());
	}

	@Test
	public void threadDetailFromHomeLists() throws Exception {
		CYZJHomeActivity home = forumHome();
		((ViewGroup) home.findViewById(R.id.cyzjhome_list_jinghua)).getChildAt(0).performClick();
		waitForDetail(next(home, CYZJXqActivity.class), "行驶证、交强险保单", "还要带上车辆的安全技术检验合格证明。");

		boardList(home).performItemClick(null, 1, 0);
		waitForDetail(next(home, CYZJXqActivity.class), "处理完违章后多久", "一般处理完第二天就能查到。");
	}

	@Test
	public void replyIsPostedAndShownAfterRefresh() throws Exception {
		CYZJXqActivity detail = homeDetail();
		// This text is 13 characters, which is accepted; the 4-character text in the next test is
		// refused.
		type(detail, R.id.etplnr, "请问处理后要多久才能更新？");
		click(detail, R.id.btfb);
		waitFor(() -> "发帖成功".equals(ShadowToast.getTextOfLatestToast()));

		// The new reply appears only after the header refresh reloads the replies.
		tap(detail.findViewById(R.id.topic_list_1_listview), false);
		waitForDetail(detail, "处理完违章后多久", "一般处理完第二天就能查到。", "请问处理后要多久才能更新？");
	}

	@Test
	public void replyUnderTenCharactersIsRefused() throws Exception {
		CYZJXqActivity detail = homeDetail();
		type(detail, R.id.etplnr, "同问同问");
		click(detail, R.id.btfb);
		assertEquals("输入必须大于10个字！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reprintIsPosted() throws Exception {
		CYZJXqActivity detail = homeDetail();
		type(detail, R.id.etzfplnr, "转给大家看看");
		click(detail, R.id.btzf);
		waitFor(() -> "转载成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void newThreadShowsInItsBoardAndInMyPosts() throws Exception {
		CYZJHomeActivity home = forumHome();
		CYZJFatieActivity post = next(home, R.id.cyzjhome_btn_fatie, CYZJFatieActivity.class);
		click(post, R.id.btbankuai);
		((ListView) post.findViewById(R.id.lstbankuai)).performItemClick(null, 1, 1);
		assertEquals("咨询", text(post, R.id.btbankuai));
		type(post, R.id.etzhuti, "新车上牌要多久");
		type(post, R.id.etneirong, "周末能办理上牌吗？");
		click(post, R.id.btfabiao);
		waitFor(post::isFinishing);
		assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());

		switchBoard(home, 1);
		// The new thread is listed first in its board.
		waitFor(() -> board(home).equals(Arrays.asList("新车上牌要多久", "大型货车年检需要准备什么材料")));
		CYZJWodetieziActivity posts = myPostsTab(home);
		waitFor(() -> myPosts(posts).size() == 3);
		// My posts grows from 2 to 3, with the newest first.
		assertEquals("新车上牌要多久", myPosts(posts).get(0));
	}

	@Test
	public void emptySubjectOrContentIsRefused() throws Exception {
		CYZJHomeActivity home = forumHome();
		CYZJFatieActivity post = next(home, R.id.cyzjhome_btn_fatie, CYZJFatieActivity.class);
		type(post, R.id.etneirong, "周末能办理上牌吗？");
		click(post, R.id.btfabiao);
		// The subject is checked before the content, so an empty subject is reported even when
		// content is filled in.
		assertEquals("请输入帖子标题！", ShadowToast.getTextOfLatestToast());
		type(post, R.id.etzhuti, "新车上牌要多久");
		type(post, R.id.etneirong, "");
		click(post, R.id.btfabiao);
		assertEquals("请输入帖子内容！", ShadowToast.getTextOfLatestToast());
		// The screen stays open after both refusals.
		assertFalse(post.isFinishing());
	}

	@Test
	public void loggedOutPostingAndHistoryGoToLogIn() throws Exception {
		// false skips writing the login values, so both buttons open the login screen instead.
		CYZJHomeActivity home = forumHome(false);
		click(home, R.id.cyzjhome_btn_fatie);
		assertEquals(LogInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent()
				.getClassName());
		click(home, R.id.cyzj_btn_lishi);
		assertEquals(LogInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent()
				.getClassName());
	}

	// ---- paths

	private CYZJHomeActivity forumHome() throws Exception {
		return forumHome(true);
	}

	/** The app's home screen, its forum button (车友汇), and the forum home once both lists show. */
	private CYZJHomeActivity forumHome(boolean loggedIn) throws Exception {
		if (loggedIn) {
			// These values make the session a logged-in, non-VIP user with uid 1001, whose posts
			// and replies the history tests expect.
			prefs().edit().putString("loginflag", "1").putString("isvip", "0").putString("mobilenum", "13800000001")
					.putString("uid", "1001").putString("username", "张伟").commit();
		}
		CYZJHomeActivity home = next(home(), R.id.imcheyouhui, CYZJHomeActivity.class);
		// Both home lists must show rows before any test acts on them.
		waitFor(() -> digest(home).size() > 0 && board(home).size() > 0);
		return home;
	}

	private CYZJLishiActivity history(CYZJHomeActivity home) {
		return next(home, R.id.cyzj_btn_lishi, CYZJLishiActivity.class);
	}

	private CYZJWodetieziActivity myPostsTab(CYZJHomeActivity home) {
		return tab(history(home), CYZJWodetieziActivity.class);
	}

	/**
	 * The screen of the history's current tab. Robolectric does not run a TabActivity's tabs, so
	 * the test starts the tab's intent itself, as it follows a started activity.
	 */
	private static <T extends Activity> T tab(CYZJLishiActivity history, Class<T> screen) {
		Intent intent = shadowOf(shadowOf(history.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		// The assertion fails unless the caller has already selected the matching tab, for example
		// with the replies radio button.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The detail of the board list's first thread (tid 2, one reply). */
	private CYZJXqActivity homeDetail() throws Exception {
		CYZJHomeActivity home = forumHome();
		// Position 1 skips the header row.
		boardList(home).performItemClick(null, 1, 0);
		CYZJXqActivity detail = next(home, CYZJXqActivity.class);
		waitForDetail(detail, "处理完违章后多久", "一般处理完第二天就能查到。");
		return detail;
	}

	private static void switchBoard(CYZJHomeActivity home, int position) {
		click(home, R.id.cyzj_btn_bankuai);
		// The popup must be open before its list is clicked.
		assertEquals(View.VISIBLE, home.findViewById(R.id.cyzj_pop_relative).getVisibility());
		((ListView) home.findViewById(R.id.cyzj_pop_list)).performItemClick(null, position, position);
	}

	private static void waitForDetail(CYZJWodetieziXqActivity detail, String content, String... replies)
			throws Exception {
		WebView web = detail.findViewById(R.id.wbnr);
		// The content only needs to appear somewhere in the web view's data, but the replies must
		// match exactly and in order.
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
				&& shadowOf(web).getLastLoadDataWithBaseURL().data.contains(content)
				&& replies(detail).equals(Arrays.asList(replies)));
	}

	/** A tap on a pull-down list's footer ("更多") or header (refresh). */
	private static void tap(PullDownView pull, boolean more) {
		ListView list = pull.getListView();
		ListAdapter adapter = list.getAdapter();
		((ViewGroup) adapter.getView(more ? adapter.getCount() - 1 : 0, null, list)).getChildAt(0).performClick();
	}

	/**
	 * "更多" past the list's last page (the server answers that there is no more), then a refresh:
	 * the list shows pageOne once and its header closes.
	 */
	private static void endThenRefresh(PullDownView pull, Supplier<List<String>> rows, List<String> pageOne,
			String endToast) throws Exception {
		ShadowToast.reset();
		tap(pull, true);
		waitFor(() -> endToast.equals(ShadowToast.getTextOfLatestToast()));
		tap(pull, false);
		ListView list = pull.getListView();
		// HeaderViewListAdapter returns the header's own view for position 0, so this reads the
		// live header text.
		TextView header = (TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
		waitFor(() -> "点击刷新".equals(header.getText().toString()) && rows.get().equals(pageOne));
	}

	/**
	 * A history list whose first load failed: the widget's pull refreshes it (no header row shows
	 * yet) and it shows its two rows; a failed refresh then keeps them.
	 */
	private void failedThenRefreshed(PullDownView.OnPullDownListener screen, Supplier<List<String>> rows)
			throws Exception {
		// Waits for the failed first load's toast before refreshing.
		waitFor(() -> "无更多内容！".equals(ShadowToast.getTextOfLatestToast()));
		screen.onRefresh();
		waitFor(() -> rows.get().size() == 2);
		ShadowToast.reset();
		// The server is set busy again so the second refresh fails.
		server.busy(6);
		screen.onRefresh();
		waitFor(() -> "无更多内容！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, rows.get().size());
	}

	// ---- what the screens show

	private static List<String> digest(CYZJHomeActivity home) {
		ViewGroup rows = home.findViewById(R.id.cyzjhome_list_jinghua);
		List<String> texts = new ArrayList<String>();
		// The digest is a plain ViewGroup, so every child is a row.
		for (int i = 0; i < rows.getChildCount(); i++) {
			texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.cyzj_jinghua_title)).getText().toString());
		}
		return texts;
	}

	private static ListView boardList(CYZJHomeActivity home) {
		return ((PullDownView) home.findViewById(R.id.cyzjhome_list_putong)).getListView();
	}

	private static List<String> board(CYZJHomeActivity home) {
		return texts(boardList(home), R.id.cyzj_putongedit_title);
	}

	private static List<String> myPosts(Activity posts) {
		return texts(((PullDownView) posts.findViewById(R.id.cyzj_lishi_pulllist)).getListView(),
				R.id.cyzj_wdtzedit_title);
	}

	private static List<String> replies(CYZJWodetieziXqActivity detail) {
		return texts(((PullDownView) detail.findViewById(R.id.topic_list_1_listview)).getListView(), R.id.dbt);
	}

	/** The texts of view id in the list's rows, its header and footer left out. */
	private static List<String> texts(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// Indexes 1 to count-2 skip the header and footer; a count of 7 gives five rows, and a
		// null adapter gives an empty list.
		for (int i = 1; adapter != null && i < adapter.getCount() - 1; i++) {
			texts.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
		}
		return texts;
	}
}
