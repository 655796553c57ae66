/*
 * Builds the shared SqlSessionFactory once, when the class is initialized, and hands the same
 * instance to every caller.
 */
package id.my.berkah.util.dao;

import java.io.IOException;
import java.io.Reader;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;

/**
 * One SqlSessionFactory for the whole application, built once from mybatis-config.xml on the
 * classpath.
 */
public class MyBatisConnectionFactory {

	private static final SqlSessionFactory sqlSessionFactory;

	static {
		try (Reader reader = Resources.getResourceAsReader("mybatis-config.xml")) {
			sqlSessionFactory = new SqlSessionFactoryBuilder().build(reader);
		} catch (IOException e) {
			// A missing or unreadable config fails class initialization, so the first use of this
			// class throws instead of handing out a null factory.
			throw new ExceptionInInitializerError(e);
		}
	}

	public static SqlSessionFactory getSqlSessionFactory() {
		return sqlSessionFactory;
	}

}
