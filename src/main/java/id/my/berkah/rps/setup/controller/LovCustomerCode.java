/*
 * Backs the customer group lookup dialog: it lists customer groups from RPSImpl.getcustcode
 * filtered by the keyword box. On a pick it writes the chosen group's id, code and description
 * into the customer group edit window, then closes. The list loads when the listbox is created, on
 * the search button and on Enter, each with the same query.
 */
package id.my.berkah.rps.setup.controller;

import id.my.berkah.rps.setup.implement.RPSImpl;
import id.my.berkah.rps.setup.model.ParamlovCustomerCode;

import java.util.List;
import java.util.Set;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Path;
import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Listen;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;
import org.zkoss.zul.ext.Selectable;

public class LovCustomerCode extends SelectorComposer<Component> {

	@Wire
	Window win_lov_groupcust;

	@Wire
	private Textbox keywordBox;

	@Wire
	private Listbox listbox;

	/**
	 * Fill listbox on create
	 */
	@Listen("onCreate = #listbox")
	public void initListBox() {
		RPSImpl list = new RPSImpl();
		// On create the keyword is whatever initial text the box holds.
		String desc = keywordBox.getText();

		List<ParamlovCustomerCode> result = list.getcustcode(desc);

		listbox.setModel(new ListModelList<ParamlovCustomerCode>(result));

	}

	/**
	 * Button search
	 */
	@Listen("onClick = #searchButton")
	public void search() {
		RPSImpl list = new RPSImpl();
		String desc = keywordBox.getText();

		List<ParamlovCustomerCode> result = list.getcustcode(desc);

		// A new model replaces the old rows and any selection.
		listbox.setModel(new ListModelList<ParamlovCustomerCode>(result));

	}

	/**
	 * Enter search
	 */
	@Listen("onOK=#keywordBox")
	public void searchEnter() {
		RPSImpl list = new RPSImpl();
		String desc = keywordBox.getText();

		List<ParamlovCustomerCode> result = list.getcustcode(desc);

		listbox.setModel(new ListModelList<ParamlovCustomerCode>(result));

	}

	/**
	 * Button Close
	 */
	@Listen("onClick=#close")
	public void tutup() {
		win_lov_groupcust.detach();
	}

	/**
	 * Double click listbox
	 * 
	 */
	@Listen("onDoubleClick=#listbox")
	public void doubleClick() {
		// With nothing selected the double click does nothing and the dialog stays open.
		Set<ParamlovCustomerCode> selection = ((Selectable<ParamlovCustomerCode>) listbox.getModel()).getSelection();

		if (selection != null && !selection.isEmpty()) {
			ParamlovCustomerCode selected = selection.iterator().next();
			String id1 = selected.getCustomergroupid();
			String code = selected.getCustomergroupcode();
			String desc = selected.getDescription();

			// Target boxes are resolved by id path from the window with id win_rps_customergroup,
			// which must be open for the copy to work.
			Path parent = new Path("/win_rps_customergroup");
			Textbox txtcustid = (Textbox) new Path(parent, "custgroupid").getComponent();
			Textbox txtcustcode = (Textbox) new Path(parent, "customerCode").getComponent();
			Textbox txtcustdescription = (Textbox) new Path(parent, "customerGroup").getComponent();

			txtcustid.setText(id1);
			txtcustcode.setText(code);
			txtcustdescription.setText(desc);

			// The dialog closes only after the three values are copied.
			win_lov_groupcust.detach();

		}
	}

	/**
	 * Button Submit
	 */
	@Listen("onClick=#submit")
	public void submit() {

		// Same copy as doubleClick, started from the submit button; with no selection the click is
		// ignored.
		Set<ParamlovCustomerCode> selection = ((Selectable<ParamlovCustomerCode>) listbox.getModel()).getSelection();

		if (selection != null && !selection.isEmpty()) {
			ParamlovCustomerCode selected = selection.iterator().next();
			String id1 = selected.getCustomergroupid();
			String code = selected.getCustomergroupcode();
			String desc = selected.getDescription();

			Path parent = new Path("/win_rps_customergroup");
			Textbox txtcustid = (Textbox) new Path(parent, "custgroupid").getComponent();
			Textbox txtcustcode = (Textbox) new Path(parent, "customerCode").getComponent();
			Textbox txtcustdescription = (Textbox) new Path(parent, "customerGroup").getComponent();

			txtcustid.setText(id1);
			txtcustcode.setText(code);
			txtcustdescription.setText(desc);

			win_lov_groupcust.detach();

		}
	}

}
