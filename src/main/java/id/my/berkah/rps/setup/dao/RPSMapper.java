/*
 * Declares the customer-group data operations, whose method names match the MyBatis statement ids
 * that RPSImpl calls by full name. The three master methods return an Object holding output
 * values.
 */
package id.my.berkah.rps.setup.dao;

import id.my.berkah.rps.setup.model.ListCustGroupParam;
import id.my.berkah.rps.setup.model.ParamCustExpired;
import id.my.berkah.rps.setup.model.ParamCustInsert;
import id.my.berkah.rps.setup.model.ParamCustUpdate;
import id.my.berkah.rps.setup.model.ParamListCustGroup;
import id.my.berkah.rps.setup.model.ParamlovCustomerCode;
import id.my.berkah.rps.setup.model.Paramlovitemcode;

import java.util.List;

public interface RPSMapper {

	List<ListCustGroupParam> getListMapCust(ParamListCustGroup param);
	
	Object masterMapCustGroupExpired (ParamCustExpired param);
	
	Object masterMapCustGroupOnInsert (ParamCustInsert param);
	
	Object masterMapCustGroupOnUpdate (ParamCustUpdate param);
	
	/**
	 * The String is the search keyword for the item lookup; getcustcode takes the same kind of
	 * keyword for customer-group codes.
	 */
	List<Paramlovitemcode> getitemcode (String param);
	
	List<ParamlovCustomerCode> getcustcode (String param);
}
