/*
 * Calls RPSImpl's insert, update, expire, list and lookup methods directly and checks the output
 * fields written back and the rows that getListMapCust returns. The helpers insert and expire fill
 * the parameter objects with fixed users and payment values, and find filters the list and picks
 * out the row with a given iD. When a test passes, it has expired every mapping it created, so a
 * later insert of the same item and group is not refused as a duplicate.
 */
package id.my.berkah.rps.setup.implement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import id.my.berkah.rps.setup.model.ListCustGroupParam;
import id.my.berkah.rps.setup.model.ParamCustExpired;
import id.my.berkah.rps.setup.model.ParamCustInsert;
import id.my.berkah.rps.setup.model.ParamCustUpdate;
import id.my.berkah.rps.setup.model.ParamListCustGroup;
import id.my.berkah.rps.setup.model.ParamlovCustomerCode;
import id.my.berkah.rps.setup.model.Paramlovitemcode;

import java.util.List;

import org.junit.Test;

/**
 * RPSImpl against the local database that setup-db.sh loads, called as the screens call it. These
 * tests map item ITM004 (id 4); the browser tests use the other items.
 */
public class RPSImplTest {

	private final RPSImpl impl = new RPSImpl();

	private ParamCustInsert insert(String itemId, String custGroupId) {
		ParamCustInsert param = new ParamCustInsert();
		param.setItemId(itemId);
		param.setCustGroupId(custGroupId);
		param.setPayEqual("T");
		param.setPayNotEqual("F");
		param.setPayStatus("2");
		param.setUserId("tester");
		return (ParamCustInsert) impl.masterMapCustGroupOnInsert(param);
	}

	private ParamCustExpired expire(String id) {
		ParamCustExpired param = new ParamCustExpired();
		param.setUserId("expirer");
		param.setiD(id);
		return (ParamCustExpired) impl.masterMapCustGroupExpired(param);
	}

	private ListCustGroupParam find(String item, String cust, String payEqual, String payNotEqual, String payStatus,
			String id) {
		ParamListCustGroup param = new ParamListCustGroup();
		param.setItem(item);
		param.setCust(cust);
		param.setPayEqual(payEqual);
		param.setPayNotEqual(payNotEqual);
		param.setPayStatus(payStatus);
		// Every listed row is scanned for the iD, so rows left by other tests or runs don't
		// disturb the check; null means the filters excluded the row.
		for (ListCustGroupParam row : impl.getListMapCust(param)) {
			if (row.getiD().equals(id)) {
				return row;
			}
		}
		return null;
	}

	@Test
	public void insertedRowIsListedThroughEachFilter() {
		ParamCustInsert out = insert("4", "1");
		assertEquals(out.getOutMessage(), 0, out.getOutError());
		String id = out.getiD();
		assertNotNull(id);

		// Empty strings for all five filters list the rows without filtering, so the new row has
		// to appear.
		ListCustGroupParam row = find("", "", "", "", "", id);
		assertEquals("ITM004", row.getItemcode());
		assertEquals("Data Package 5GB", row.getItemdesc());
		assertEquals("CG01", row.getCustgroupcode());
		assertEquals("Dealer", row.getCustgroupdesc());
		assertEquals("T", row.getPaymentequal());
		assertEquals("F", row.getPaymentnotequal());
		assertEquals("2", row.getPaymentstatus());
		assertEquals("tester", row.getCreatedby());
		assertNotNull(row.getCreateddate());
		assertNull(row.getExpireddate());

		// Each null check below changes one value against the row: item ITM001, group CG02,
		// payEqual F, payNotEqual T or status 1, and each of them must drop the row.
		assertNotNull(find("ITM004", "CG01", "T", "F", "2", id));
		assertNull(find("ITM001", "", "", "", "", id));
		assertNull(find("", "CG02", "", "", "", id));
		assertNull(find("", "", "F", "", "", id));
		assertNull(find("", "", "", "T", "", id));
		assertNull(find("", "", "", "", "1", id));
		// Expiring the row frees item 4 with group 1 for
		// expireRecordsWhoAndWhenAndRefusesTwiceOrMissing, which inserts the same pair.
		expire(id);
	}

	@Test
	public void insertRefusesEmptyKeysAndASecondUnexpiredMapping() {
		// An empty item id or an empty customer group id is refused with outError 1.
		assertEquals(1, insert("", "2").getOutError());
		assertEquals(1, insert("4", "").getOutError());

		ParamCustInsert first = insert("4", "2");
		assertEquals(0, first.getOutError());
		ParamCustInsert second = insert("4", "2");
		// A second unexpired mapping of item 4 to group 2 is refused and gets no iD.
		assertEquals(1, second.getOutError());
		assertNull(second.getiD());

		// Once expired, the same item and customer group may be mapped again.
		expire(first.getiD());
		ParamCustInsert third = insert("4", "2");
		assertEquals(0, third.getOutError());
		expire(third.getiD());
	}

	@Test
	public void updateChangesPaymentsAndRefusesAnExpiredOrMissingRow() {
		String id = insert("4", "3").getiD();
		ParamCustUpdate param = new ParamCustUpdate();
		param.setiD(id);
		param.setPayEqual("F");
		param.setPayNotEqual("T");
		param.setPayStatus("1");
		param.setUserId("updater");
		assertEquals(0, ((ParamCustUpdate) impl.masterMapCustGroupOnUpdate(param)).getOutError());
		// Filtering by the new values F, T and 1 must still find the row, which shows that all
		// three payment values changed.
		ListCustGroupParam row = find("", "", "F", "T", "1", id);
		assertEquals("updater", row.getUpdatedby());
		assertNotNull(row.getUpdateddate());

		expire(id);
		// The same update after expiry is refused with the message checked below.
		ParamCustUpdate out = (ParamCustUpdate) impl.masterMapCustGroupOnUpdate(param);
		assertEquals(1, out.getOutError());
		assertEquals("Data sudah di expire", out.getOutMessage());
		// An iD that matches no row is refused as well.
		param.setiD("999999");
		assertEquals(1, ((ParamCustUpdate) impl.masterMapCustGroupOnUpdate(param)).getOutError());
	}

	@Test
	public void expireRecordsWhoAndWhenAndRefusesTwiceOrMissing() {
		String id = insert("4", "1").getiD();
		// Expiry reports through error, not outError, with 0 for success.
		assertEquals(0, expire(id).getError());
		ListCustGroupParam row = find("", "", "", "", "", id);
		assertEquals("expirer", row.getExpiredby());
		assertNotNull(row.getExpireddate());

		// Expiring the same row a second time is refused and comes back with a message.
		ParamCustExpired again = expire(id);
		assertEquals(1, again.getError());
		assertNotNull(again.getOutMessage());
		assertEquals(1, expire("999999").getError());
	}

	@Test
	public void lookupsListAllOrMatchCodeOrDescription() {
		// A null keyword and an empty keyword both list all four items.
		assertEquals(4, impl.getitemcode(null).size());
		assertEquals(4, impl.getitemcode("").size());
		List<Paramlovitemcode> items = impl.getitemcode("voucher");
		// "voucher" matches two items whatever the case, and the first one returned is ITM001.
		assertEquals(2, items.size());
		assertEquals("ITM001", items.get(0).getItemcode());
		assertEquals("1", items.get(0).getItemid());
		assertEquals("Voucher 10K", items.get(0).getItemdescription());
		// Codes are matched too, so lower-case itm003 finds ITM003.
		assertEquals("ITM003", impl.getitemcode("itm003").get(0).getItemcode());

		assertEquals(3, impl.getcustcode("").size());
		// Upper-case RETAIL matches the description Retail Outlet of group CG02 only.
		List<ParamlovCustomerCode> groups = impl.getcustcode("RETAIL");
		assertEquals(1, groups.size());
		assertEquals("2", groups.get(0).getCustomergroupid());
		assertEquals("CG02", groups.get(0).getCustomergroupcode());
		assertEquals("Retail Outlet", groups.get(0).getDescription());
		assertEquals("CG03", impl.getcustcode("cg03").get(0).getCustomergroupcode());
	}

}
