/*
 * Runs each RPSMapper operation as a named MyBatis statement on a new SqlSession from the shared
 * factory. The finally block closes the session even when the statement throws. List methods
 * return the fetched rows directly. The three master methods ignore the rows from selectList and
 * read outputs back from param, so the statement must write them there, for example through OUT
 * parameters. They then return those outputs in a new instance.
 */
package id.my.berkah.rps.setup.implement;

import id.my.berkah.rps.setup.dao.RPSMapper;
import id.my.berkah.rps.setup.model.ListCustGroupParam;
import id.my.berkah.rps.setup.model.ParamCustExpired;
import id.my.berkah.rps.setup.model.ParamCustInsert;
import id.my.berkah.rps.setup.model.ParamCustUpdate;
import id.my.berkah.rps.setup.model.ParamListCustGroup;
import id.my.berkah.rps.setup.model.ParamlovCustomerCode;
import id.my.berkah.rps.setup.model.Paramlovitemcode;
import id.my.berkah.util.dao.MyBatisConnectionFactory;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;

public class RPSImpl implements RPSMapper {

	/**
	 * The factory is fetched once per RPSImpl instance, but each call opens its own session, so no
	 * session is shared between calls.
	 */
	private SqlSessionFactory sqlSessionFactory = MyBatisConnectionFactory.getSqlSessionFactory();
	
	@Override
	public List<ListCustGroupParam> getListMapCust(ParamListCustGroup param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			List<ListCustGroupParam> list = session.selectList("id.my.berkah.rps.setup.dao.RPSMapper.getListMapCust", param);
			return list;
		} 
		finally {
			session.close();
		}
	}

	@Override
	public Object masterMapCustGroupExpired(ParamCustExpired param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamCustExpired out = new ParamCustExpired();
	    	// The returned rows are discarded; only the error and message the statement stores
	    	// into param reach the caller.
	    	session.selectList("id.my.berkah.rps.setup.dao.RPSMapper.masterMapCustGroupExpired", param);
	    	out.setError(param.getError());
	    	out.setOutMessage(param.getOutMessage());
	    	return out;
			
		} 
		finally {
			session.close();
		}
	}

	@Override
	public Object masterMapCustGroupOnInsert(ParamCustInsert param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamCustInsert out = new ParamCustInsert();
	    	session.selectList("id.my.berkah.rps.setup.dao.RPSMapper.masterMapCustGroupOnInsert", param);
	    	out.setOutError(param.getOutError());
	    	out.setOutMessage(param.getOutMessage());
	    	// Unlike expired and update, insert also copies back the id the statement wrote into
	    	// param.
	    	out.setiD(param.getiD());
	    	return out;
			
		} 
		finally {
			session.close();
		}
	}

	@Override
	public Object masterMapCustGroupOnUpdate(ParamCustUpdate param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			ParamCustUpdate out = new ParamCustUpdate();
	    	session.selectList("id.my.berkah.rps.setup.dao.RPSMapper.masterMapCustGroupOnUpdate", param);
	    	out.setOutError(param.getOutError());
	    	out.setOutMessage(param.getOutMessage());
	    	return out;
			
		} 
		finally {
			session.close();
		}
	}

	@Override
	public List<Paramlovitemcode> getitemcode(String param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			List<Paramlovitemcode> list = session.selectList("id.my.berkah.rps.setup.dao.RPSMapper.getitemcode",param);
			return list;
		} 
		finally {
			session.close();
		}
	}

	@Override
	public List<ParamlovCustomerCode> getcustcode(String param) {
		SqlSession session = sqlSessionFactory.openSession();
		try {
			List<ParamlovCustomerCode> list = session.selectList("id.my.berkah.rps.setup.dao.RPSMapper.getcustcode",param);
			return list;
		} 
		finally {
			session.close();
		}
	}

}
