/*
 * Drives the ZK list and detail screens in a real browser through Selenium and checks what they
 * show after each action. All tests share one browser, started in startBrowser and closed in
 * stopBrowser, while signIn clears cookies and signs in again before every test. Widgets are
 * reached by running zk.Widget expressions in the page, and the helpers wait through idle for ZK's
 * pending requests before reading anything. Seeding writes straight to the database, so a test has
 * to press Requery before a seeded row shows in the list.
 */
package id.my.berkah.rps.setup.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import id.my.berkah.rps.setup.implement.RPSImpl;
import id.my.berkah.rps.setup.model.ParamCustExpired;
import id.my.berkah.rps.setup.model.ParamCustInsert;

import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.Keys;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * One browser test per action of the list and detail screens, in headless Chromium against the app
 * that mvn verify starts, each signing in through the stand-in page first. Rows are seeded through
 * RPSImpl, each test with its own item and customer group (ids 1 to 3).
 */
public class ScreensIT {

	/**
	 * Window selectors that are prefixed to $f('name') calls, which look up a widget by id inside
	 * that window.
	 */
	private static final String DETAIL = "$('$win_rps_customergroup')";
	private static final String FIND = "$('$win_list_CustGroup_find')";
	private static final String LIST = "$('$win_list_cust_group')";

	/**
	 * Static because the class hooks that create and quit them are static; every test runs in this
	 * one browser.
	 */
	private static WebDriver driver;
	private static WebDriverWait wait;

	@BeforeClass
	public static void startBrowser() throws Exception {
		// Fixed paths, so the test runs only where chromedriver and Chromium are installed at
		// exactly these locations.
		System.setProperty("webdriver.chrome.driver", "/usr/bin/chromedriver");
		ChromeOptions options = new ChromeOptions().setBinary("/usr/bin/chromium");
		// A new temporary user-data directory per run starts Chromium with an empty profile; the
		// other switches turn off background network, update and sync traffic.
		options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--disable-quic", "--no-first-run",
				"--disable-background-networking", "--disable-component-update", "--disable-sync",
				"--window-size=1600,1000", "--user-data-dir=" + Files.createTempDirectory("chromium"));
		driver = new ChromeDriver(options);
		// Every wait in the helpers uses this 15 second limit, so a widget or message box that
		// never appears fails the test with a timeout.
		wait = new WebDriverWait(driver, Duration.ofSeconds(15));
	}

	@AfterClass
	public static void stopBrowser() {
		driver.quit();
	}

	@Before
	public void signIn() {
		// Clearing cookies drops the previous test's ZK session, so each test signs in afresh.
		driver.manage().deleteAllCookies();
		// The app.url system property overrides the local default base address.
		driver.get(System.getProperty("app.url", "http://localhost:8080") + "/login.zul");
		node("$('$userId').$n()").sendKeys("it-user");
		// TAB moves focus out of the field, so ZK sends its value to the server before Sign in is
		// clicked.
		node("$('$responsibilityId').$n()").sendKeys("R1", Keys.TAB);
		click("$('$signIn').$n()");
		// Waiting for the Requery button confirms that sign-in reached the list screen before the
		// test body starts.
		node("$('$requery').$n()");
	}

	private static Object js(String script) {
		return ((JavascriptExecutor) driver).executeScript(script);
	}

	/** Waits until ZK has no request in flight. */
	private static void idle() {
		try {
			// The pause lets a click's request start before processing() is checked; otherwise the
			// wait could pass before ZK has sent anything.
			Thread.sleep(200);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		// Passes only once the zAu engine exists and reports no request in progress; !! turns a
		// missing zAu into false.
		wait.until(d -> Boolean.TRUE.equals(js("return !!window.zAu && !zAu.processing()")));
	}

	/** What a zk.Widget expression gives now, or null while its widget is missing. */
	private static Object widget(String expr) {
		// A widget that is not there yet makes the expression throw, and that becomes null, which
		// node treats as not present and keeps polling.
		return js("try { return zk.Widget." + expr + "; } catch (e) { return null; }");
	}

	/** The DOM node that a zk.Widget expression gives, once it is there. */
	private static WebElement node(String expr) {
		// wait.until polls until the expression yields a non-null DOM node, up to the 15 second
		// limit.
		return wait.until(d -> (WebElement) widget(expr));
	}

	/** The value of a zk.Widget expression, after ZK is idle. */
	private static Object read(String expr) {
		idle();
		return widget(expr);
	}

	private static boolean bool(String expr) {
		// Anything but true, including null from a missing widget, counts as false.
		return Boolean.TRUE.equals(read(expr));
	}

	private static void click(String expr) {
		node(expr).click();
		// Waiting afterwards means the next read sees the server's answer to this click.
		idle();
	}

	/** Answers the newest message box with the button and returns its text. */
	private static String answer(String button) {
		// Settling first lets a box opened by the previous action finish rendering before it is
		// searched for.
		idle();
		WebElement box = wait.until(d -> {
			List<WebElement> boxes = d.findElements(By.cssSelector(".z-messagebox-window"));
			// When several boxes are open, the last one in the DOM is answered.
			return boxes.isEmpty() ? null : boxes.get(boxes.size() - 1);
		});
		String text = box.findElement(By.cssSelector(".z-messagebox")).getText();
		// The button is matched by its visible label, such as OK, Yes or Cancel.
		box.findElement(By.xpath(".//button[normalize-space()='" + button + "']")).click();
		idle();
		return text;
	}

	/** The newest row of the listbox in the given window that shows both texts. */
	private static WebElement row(String window, String first, String second) {
		List<WebElement> rows = wait.until(d -> {
			// The search is limited to the window's DOM element, found by its widget uuid, and a
			// row must hold one cell whose whole text is first and one whose whole text is second.
			List<WebElement> found = d.findElements(By.xpath("//div[@id='" + js("return zk.Widget." + window + ".uuid")
					+ "']//tr[contains(@class,'z-listitem')][.//div[normalize-space()='" + first
					+ "'] and .//div[normalize-space()='" + second + "']]"));
			return found.isEmpty() ? null : found;
		});
		// When more than one row shows both texts, the last one in the list is returned.
		return rows.get(rows.size() - 1);
	}

	private static String seed(String itemId, String custGroupId, String payEqual, String payNotEqual,
			String payStatus) {
		ParamCustInsert param = new ParamCustInsert();
		param.setItemId(itemId);
		param.setCustGroupId(custGroupId);
		param.setPayEqual(payEqual);
		param.setPayNotEqual(payNotEqual);
		param.setPayStatus(payStatus);
		param.setUserId("seeder");
		ParamCustInsert out = (ParamCustInsert) new RPSImpl().masterMapCustGroupOnInsert(param);
		// Fails the test with the database's own message when the insert is refused, since every
		// caller depends on the seeded row.
		assertEquals(out.getOutMessage(), 0, out.getOutError());
		// The returned iD lets a test expire the seeded row directly, as
		// editRefusesNoSelectionAndAnExpiredRow does.
		return out.getiD();
	}

	private static void requery() {
		click("$('$requery').$n()");
	}

	/** Selects the row and opens it with Edit. */
	private static void edit(String item, String cust) {
		requery();
		row(LIST, item, cust).click();
		// Waiting here lets the server record the selection before Edit is pressed.
		idle();
		click("$('$edit').$n()");
	}

	private static boolean detailOpen() {
		// Reads false both when the window has gone and when the lookup fails.
		return bool("$('$win_rps_customergroup') != null");
	}

	@Test
	public void requeryListsEveryMappingPagedAt100() {
		seed("1", "1", "T", "F", "1");
		requery();
		String text = row(LIST, "ITM001", "CG01").getText();
		// (?s) lets .* cross the line breaks between cells. The order checked is item description,
		// group description, the two flags, status "1" shown as Paid, then the creator.
		assertTrue(text, text.matches("(?s).*Voucher 10K.*Dealer.*T.*F.*Paid.*seeder.*"));
		// Selenium returns a JavaScript whole number as a Long, hence 100L.
		assertEquals(100L, read("$('$userPaging').getPageSize()"));
	}

	@Test
	public void findFiltersByItemPaymentAndStatusThenHides() {
		seed("1", "2", "F", "T", "1");
		click("$('$Find').$n()");
		node(FIND + ".$f('txtitemCode').$n()").sendKeys("ITM001", Keys.TAB);
		// $n('real') targets the checkbox input itself, so the click toggles it.
		click(FIND + ".$f('paymentnonequals').$n('real')");
		click("$('$goFind').$n()");
		// goFind hides the Find window rather than removing it, so its visibility is what gets
		// checked.
		assertFalse(bool(FIND + ".isVisible()"));
		String text = row(LIST, "ITM001", "CG02").getText();
		assertTrue(text, text.contains("Retail Outlet"));
		// The requery test also seeds ITM001, but with CG01 and Payment not equal off, so the
		// filter leaves exactly this one row.
		assertEquals(1L, js("return jq('$listbox').find('tr.z-listitem').length"));

		click("$('$Find').$n()");
		// Reopening Find shows an empty item code, so the form is cleared between searches.
		assertEquals("", read(FIND + ".$f('txtitemCode').getValue()"));
		click("$('$doClose').$n()");
		assertFalse(bool(FIND + ".isVisible()"));
	}

	@Test
	public void newOpensInsertModeAndLookupsFillItemAndCustomerGroup() {
		click("$('$newrecord').$n()");
		// The flag reads NEW in insert mode and EDIT in edit mode; Expire stays disabled until an
		// existing row is open.
		assertEquals("NEW", read(DETAIL + ".$f('flag').getValue()"));
		assertTrue(bool(DETAIL + ".$f('btnExpire').isDisabled()"));

		click("$('$btnItemFind').$n()");
		// All four items are listed before any keyword is typed.
		assertEquals(4L, js("return jq('$win_lov_formitem').find('tr.z-listitem').length"));
		// ENTER runs the item search directly, while the group lookup below uses TAB and its
		// search button.
		node("$('$win_lov_formitem').$f('keywordBox').$n()").sendKeys("starter", Keys.ENTER);
		idle();
		// A double-click both picks the item and closes the lookup, as the check for a null window
		// shows.
		new Actions(driver).doubleClick(row("$('$win_lov_formitem')", "ITM003", "Starter Pack")).perform();
		idle();
		assertEquals("ITM003", read(DETAIL + ".$f('itemcode').getValue()"));
		assertEquals("3", read(DETAIL + ".$f('itemid').getValue()"));
		assertEquals("Starter Pack", read(DETAIL + ".$f('itemdescription').getValue()"));
		assertTrue(bool("$('$win_lov_formitem') == null"));

		click("$('$btnCustomerFind').$n()");
		node("$('$win_lov_groupcust').$f('keywordBox').$n()").sendKeys("corp", Keys.TAB);
		click("$('$win_lov_groupcust').$f('searchButton').$n()");
		row("$('$win_lov_groupcust')", "CG03", "Corporate").click();
		click("$('$win_lov_groupcust').$f('submit').$n()");
		assertEquals("CG03", read(DETAIL + ".$f('customerCode').getValue()"));
		assertEquals("3", read(DETAIL + ".$f('custgroupid').getValue()"));

		click("$('$btnItemFind').$n()");
		// The lookup's close button closes it without changing the chosen values.
		click("$('$win_lov_formitem').$f('close').$n()");
		assertTrue(bool("$('$win_lov_formitem') == null"));
	}

	/** Opens New and fills ITM003 and CG03 through the lookups, with Payment = 0 ticked. */
	private static void fillNewMapping() {
		click("$('$newrecord').$n()");
		click("$('$btnItemFind').$n()");
		row("$('$win_lov_formitem')", "ITM003", "Starter Pack").click();
		click("$('$win_lov_formitem').$f('submit').$n()");
		click("$('$btnCustomerFind').$n()");
		row("$('$win_lov_groupcust')", "CG03", "Corporate").click();
		click("$('$win_lov_groupcust').$f('submit').$n()");
		click(DETAIL + ".$f('paymentequals').$n('real')");
		click("$('$btnSave').$n()");
		// With Payment = 0 ticked, Save first shows a warning that contains this text; the box
		// with the save result follows for the caller to answer.
		assertTrue(answer("OK").contains("Payment Value = 0"));
	}

	@Test
	public void saveNewInsertsAndRefusesTheSameMappingTwice() {
		fillNewMapping();
		assertEquals("Data saved", answer("OK"));
		assertFalse(detailOpen());
		requery();
		String text = row(LIST, "ITM003", "CG03").getText();
		// A mapping saved from the screen lists as Payment in progress, with the signed-in it-user
		// as creator.
		assertTrue(text, text.matches("(?s).*Starter Pack.*Corporate.*T.*F.*Payment in progress.*it-user.*"));

		fillNewMapping();
		// The same item and group saved a second time is refused, and the window stays open in
		// insert mode.
		assertEquals("Item is already mapped to this customer group", answer("OK"));
		assertTrue(detailOpen());
		assertTrue(bool(DETAIL + ".$f('btnExpire').isDisabled()"));
	}

	@Test
	public void editOpensTheRowAndSaveUpdatesItsPayments() {
		seed("2", "1", "T", "F", "1");
		edit("ITM002", "CG01");
		assertEquals("EDIT", read(DETAIL + ".$f('flag').getValue()"));
		assertTrue(bool(DETAIL + ".$f('paymentequals').isChecked()"));
		assertFalse(bool(DETAIL + ".$f('paymentnonequals').isChecked()"));
		assertTrue(bool(DETAIL + ".$f('rpaid').isChecked()"));
		assertFalse(bool(DETAIL + ".$f('btnExpire').isDisabled()"));

		click(DETAIL + ".$f('paymentnonequals').$n('real')");
		// Ticking Payment not equal sets the hidden paymentvalue2 to T.
		assertEquals("T", read(DETAIL + ".$f('paymentvalue2').getValue()"));
		click(DETAIL + ".$f('rpayment').$n('real')");
		// Choosing Payment in progress sets choiceAlloc1 to 2.
		assertEquals("2", read(DETAIL + ".$f('choiceAlloc1').getValue()"));
		click("$('$btnSave').$n()");
		// The first box after Save is answered without checking its text; the second one carries
		// the result.
		answer("OK");
		assertEquals("Data updated", answer("OK"));
		assertFalse(detailOpen());

		requery();
		String text = row(LIST, "ITM002", "CG01").getText();
		// Both flags are now T, and updatedby shows it-user next to the seeder who created the
		// row.
		assertTrue(text, text.matches("(?s).*T.*T.*Payment in progress.*seeder.*it-user.*"));
	}

	@Test
	public void editRefusesNoSelectionAndAnExpiredRow() {
		click("$('$edit').$n()");
		// Edit before any Requery and Edit after a Requery with nothing selected give two
		// different messages.
		assertEquals("Silahkan pilih dulu record yang akan diedit", answer("OK"));
		requery();
		click("$('$edit').$n()");
		assertEquals("Silahkan pilih record yang akan diedit", answer("OK"));

		ParamCustExpired param = new ParamCustExpired();
		param.setiD(seed("2", "2", "T", "F", "1"));
		param.setUserId("seeder");
		// The row is expired in the database directly, so the screen meets it already expired.
		new RPSImpl().masterMapCustGroupExpired(param);
		edit("ITM002", "CG02");
		// trim() allows for whitespace around the message text.
		assertEquals("Data sudah di expire", answer("OK").trim());
		assertFalse(detailOpen());
	}

	@Test
	public void doubleClickOpensTheRowThenNewClearsAndCloseAsks() {
		seed("2", "3", "T", "F", "2");
		requery();
		new Actions(driver).doubleClick(row(LIST, "ITM002", "CG03")).perform();
		idle();
		assertEquals("ITM002", read(DETAIL + ".$f('itemcode').getValue()"));
		// Status "2" shows as the rpayment choice ticked.
		assertTrue(bool(DETAIL + ".$f('rpayment').isChecked()"));

		// New clears the same detail window back into insert mode.
		click("$('$btnNew').$n()");
		assertEquals("NEW", read(DETAIL + ".$f('flag').getValue()"));
		assertEquals("", read(DETAIL + ".$f('itemcode').getValue()"));
		assertFalse(bool(DETAIL + ".$f('paymentequals').isChecked()"));
		assertTrue(bool(DETAIL + ".$f('btnExpire').isDisabled()"));

		click("$('$btnClose').$n()");
		// Cancel leaves the window open; only OK on the second try closes it.
		answer("Cancel");
		assertTrue(detailOpen());
		click("$('$btnClose').$n()");
		answer("OK");
		assertFalse(detailOpen());
	}

	@Test
	public void expiryFromTheListExpiresTheSelectedRow() {
		click("$('$expiry').$n()");
		assertEquals("Silahkan pilih record yang akan di Expiry", answer("OK"));
		seed("3", "1", "T", "F", "1");
		requery();
		click("$('$expiry').$n()");
		// Requery alone selects no row, so the same message comes back.
		assertEquals("Silahkan pilih record yang akan di Expiry", answer("OK"));
		row(LIST, "ITM003", "CG01").click();
		click("$('$expiry').$n()");
		answer("Yes");
		assertEquals("Data expired", answer("OK"));
		requery();
		// The row stays listed after expiry, and it-user can only appear here as the one who
		// expired it, since seeder created it.
		assertTrue(row(LIST, "ITM003", "CG01").getText().contains("it-user"));
	}

	@Test
	public void expireInTheDetailWindowExpiresItsRow() {
		seed("3", "2", "T", "F", "1");
		edit("ITM003", "CG02");
		click("$('$btnExpire').$n()");
		answer("Yes");
		assertEquals("Data expired", answer("OK"));
		assertFalse(detailOpen());
		requery();
		// As in the list case, the expired row stays listed, with it-user as the one who expired
		// it.
		assertTrue(row(LIST, "ITM003", "CG02").getText().contains("it-user"));
	}

}
