-- Stand-in for the item and customer group master data that the wider ERP keeps: a few sample rows.
insert into item (itemcode, description) values
	('ITM001', 'Voucher 10K'),
	('ITM002', 'Voucher 25K'),
	('ITM003', 'Starter Pack'),
	('ITM004', 'Data Package 5GB');

insert into customer_group (customergroupcode, description) values
	('CG01', 'Dealer'),
	('CG02', 'Retail Outlet'),
	('CG03', 'Corporate');
