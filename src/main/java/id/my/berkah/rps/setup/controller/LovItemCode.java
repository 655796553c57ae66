/*
 * A ZK popup for picking an item: it lists the items matching the keyword box, then copies the
 * chosen item's id, code and description into text boxes on the window at /win_rps_customergroup
 * and closes itself. The list loads on creation, on the search button and on Enter in the keyword
 * box, and each load builds a new RPSImpl. Each load replaces the listbox model with a fresh
 * ListModelList, so any earlier selection is dropped. Double-click and submit share the same
 * copy-and-close steps, while close detaches without copying.
 */
package id.my.berkah.rps.setup.controller;

import id.my.berkah.rps.setup.implement.RPSImpl;
import id.my.berkah.rps.setup.model.Paramlovitemcode;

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

public class LovItemCode extends SelectorComposer<Component>{

	@Wire
	Window win_lov_formitem;
	
	@Wire
	Textbox keywordBox;
	@Wire
	Listbox listbox;
	
	@Listen ("onCreate = #listbox")
	public void initListBox()
	{
		String desc = keywordBox.getValue();
		RPSImpl list = new RPSImpl();
		
		// The keyword goes straight to the getitemcode mapper query, so what an empty keyword
		// matches is up to that query.
		List<Paramlovitemcode> result = list.getitemcode(desc);
		listbox.setModel(new ListModelList<Object>(result));
	}
	
	@Listen ("onClick = #searchButton")
	public void search()
	{
		String desc = keywordBox.getValue();
		RPSImpl list = new RPSImpl();
		
		List<Paramlovitemcode> result = list.getitemcode(desc);
		listbox.setModel(new ListModelList<Object>(result));
	}
	
	@Listen("onOK=#keywordBox")
	public void searchEnter(){
		String desc = keywordBox.getValue();
		RPSImpl list = new RPSImpl();
		
		List<Paramlovitemcode> result = list.getitemcode(desc);
		
		listbox.setModel(new ListModelList<Object>(result));
	}
	
	@Listen ("onClick=#close")
	public void tutup(){
		win_lov_formitem.detach();
	}
	
	@Listen ("onDoubleClick=#listbox")
	public void doubleClick()
	{
		// The model set by the load methods is a ListModelList, which implements Selectable, so
		// the cast holds; if several rows are selected, only the first one the set's iterator
		// gives is used.
		Set<Paramlovitemcode> selection = ((Selectable<Paramlovitemcode>) listbox.getModel()).getSelection();
		// With no row selected nothing happens and the popup stays open.
		if(selection != null && selection.isEmpty() == false)
		{
			//Set itemid, itemcode dan itemdescription ke win_rps_customergroup
			Paramlovitemcode selected = selection.iterator().next();
			String id = selected.getItemid();
			String code = selected.getItemcode();
			String desc = selected.getItemdescription();
			
			Path parent = new Path("/win_rps_customergroup");
			// The fields are found by id inside the ID space of the window at
			// /win_rps_customergroup, which must be open on the same desktop for these lookups to
			// find them.
			Textbox txtitemid = (Textbox) new Path(parent,"itemid").getComponent();
			Textbox txtitemcode = (Textbox) new Path(parent,"itemcode").getComponent();
			Textbox txtitemdescription = (Textbox) new Path(parent,"itemdescription").getComponent();
			
			txtitemid.setText(id);
			txtitemcode.setText(code);
			txtitemdescription.setText(desc);
			// The popup is detached only after all three fields are set.
			win_lov_formitem.detach();
		}
	}
	
	@Listen ("onClick=#submit")
	public void submit()
	{
		// The steps here match doubleClick: the first selected row is copied to the parent window,
		// and an empty selection leaves the popup open.
		Set<Paramlovitemcode> selection = ((Selectable<Paramlovitemcode>) listbox.getModel()).getSelection();
		if(selection != null && selection.isEmpty() == false)
		{
			//Set itemid, itemcode dan itemdescription ke win_rps_customergroup
			Paramlovitemcode selected = selection.iterator().next();
			String id = selected.getItemid();
			String code = selected.getItemcode();
			String desc = selected.getItemdescription();
			
			Path parent = new Path("/win_rps_customergroup");
			Textbox txtitemid = (Textbox) new Path(parent,"itemid").getComponent();
			Textbox txtitemcode = (Textbox) new Path(parent,"itemcode").getComponent();
			Textbox txtitemdescription = (Textbox) new Path(parent,"itemdescription").getComponent();
			
			txtitemid.setText(id);
			txtitemcode.setText(code);
			txtitemdescription.setText(desc);
			win_lov_formitem.detach();
		}
	}
	
}
