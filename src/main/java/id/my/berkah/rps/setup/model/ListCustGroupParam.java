/*
 * Holds one listed item-to-customer-group mapping as public String fields with getters only, so
 * every value, ids and dates included, is text and is filled from outside the class. The tests
 * read paymentequal and paymentnotequal as "T" or "F", paymentstatus as a code such as "1" or "2",
 * and a null expireddate as a mapping that has not been expired.
 */
package id.my.berkah.rps.setup.model;

/**
 * Row type returned by getListMapCust: one item to customer group mapping with its payment values
 * and who created, updated and expired it. Dates come as text.
 */
public class ListCustGroupParam {

	/**
	 * Row key; RPSImplTest finds a freshly inserted row by comparing this value with the iD that
	 * the insert returned.
	 */
	public String iD;
	public String itemid;
	public String itemcode;
	public String itemdesc;
	public String custgroupid;
	public String custgroupcode;
	public String custgroupdesc;
	public String paymentequal;
	public String paymentnotequal;
	public String paymentstatus;
	public String createdby;
	public String createddate;
	public String updatedby;
	public String updateddate;
	public String expiredby;
	public String expireddate;

	public String getiD() {
		return iD;
	}
	public String getItemid() {
		return itemid;
	}
	public String getItemcode() {
		return itemcode;
	}
	public String getItemdesc() {
		return itemdesc;
	}
	public String getCustgroupid() {
		return custgroupid;
	}
	public String getCustgroupcode() {
		return custgroupcode;
	}
	public String getCustgroupdesc() {
		return custgroupdesc;
	}
	public String getPaymentequal() {
		return paymentequal;
	}
	public String getPaymentnotequal() {
		return paymentnotequal;
	}
	public String getPaymentstatus() {
		return paymentstatus;
	}
	public String getCreatedby() {
		return createdby;
	}
	public String getCreateddate() {
		return createddate;
	}
	public String getUpdatedby() {
		return updatedby;
	}
	public String getUpdateddate() {
		return updateddate;
	}
	public String getExpiredby() {
		return expiredby;
	}
	public String getExpireddate() {
		return expireddate;
	}

}
