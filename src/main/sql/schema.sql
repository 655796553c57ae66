-- Tables and functions of the item to customer group mapping. Loading it drops and recreates them.
drop table if exists map_item_custgroup, item, customer_group cascade;

create table item (
	itemid serial primary key,
	itemcode varchar(30) not null unique,
	description varchar(200)
);

create table customer_group (
	customergroupid serial primary key,
	customergroupcode varchar(30) not null unique,
	description varchar(200)
);

-- paymentequal / paymentnotequal: T or F; paymentstatus: 1 Paid, 2 Payment in progress.
create table map_item_custgroup (
	id serial primary key,
	itemid integer not null references item,
	custgroupid integer not null references customer_group,
	paymentequal char(1),
	paymentnotequal char(1),
	paymentstatus char(1),
	createdby varchar(50),
	createddate timestamp,
	updatedby varchar(50),
	updateddate timestamp,
	expiredby varchar(50),
	expireddate timestamp
);

create or replace function map_custgroup_insert(p_item_id varchar, p_custgroup_id varchar, p_pay_equal varchar,
	p_pay_not_equal varchar, p_pay_status varchar, p_user_id varchar,
	out o_id varchar, out o_error integer, out o_message varchar) as $$
begin
	if coalesce(p_item_id, '') = '' or coalesce(p_custgroup_id, '') = '' then
		o_error := 1;
		o_message := 'Item and customer group must be filled';
		return;
	end if;
	if exists (select 1 from map_item_custgroup where itemid = p_item_id::integer
			and custgroupid = p_custgroup_id::integer and expireddate is null) then
		o_error := 1;
		o_message := 'Item is already mapped to this customer group';
		return;
	end if;
	insert into map_item_custgroup (itemid, custgroupid, paymentequal, paymentnotequal, paymentstatus, createdby, createddate)
	values (p_item_id::integer, p_custgroup_id::integer, p_pay_equal, p_pay_not_equal, p_pay_status, p_user_id, now())
	returning id into o_id;
	o_error := 0;
	o_message := 'Data saved';
end $$ language plpgsql;

create or replace function map_custgroup_update(p_id varchar, p_pay_equal varchar, p_pay_not_equal varchar,
	p_pay_status varchar, p_user_id varchar, out o_error integer, out o_message varchar) as $$
declare
	v_expired timestamp;
begin
	select expireddate into v_expired from map_item_custgroup where id::varchar = p_id;
	if not found then
		o_error := 1;
		o_message := 'Data not found';
	elsif v_expired is not null then
		o_error := 1;
		o_message := 'Data sudah di expire';
	else
		update map_item_custgroup set paymentequal = p_pay_equal, paymentnotequal = p_pay_not_equal,
			paymentstatus = p_pay_status, updatedby = p_user_id, updateddate = now()
		where id::varchar = p_id;
		o_error := 0;
		o_message := 'Data updated';
	end if;
end $$ language plpgsql;

create or replace function map_custgroup_expire(p_id varchar, p_user_id varchar,
	out o_error integer, out o_message varchar) as $$
declare
	v_expired timestamp;
begin
	select expireddate into v_expired from map_item_custgroup where id::varchar = p_id;
	if not found then
		o_error := 1;
		o_message := 'Data not found';
	elsif v_expired is not null then
		o_error := 1;
		o_message := 'Data sudah di expire';
	else
		update map_item_custgroup set expiredby = p_user_id, expireddate = now() where id::varchar = p_id;
		o_error := 0;
		o_message := 'Data expired';
	end if;
end $$ language plpgsql;
