package id.my.berkah.rps.setup.model;

/**
 * Row type returned by getitemcode. One object is created per result row, with the id, code and
 * description of an item.
 */
public class Paramlovitemcode {

	public String itemid;
	public String itemcode;
	public String itemdescription;

	public String getItemid() {
		return itemid;
	}
	public String getItemcode() {
		return itemcode;
	}
	public String getItemdescription() {
		return itemdescription;
	}

}
