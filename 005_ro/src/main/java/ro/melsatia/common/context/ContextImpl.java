/*
 * Holds beans in a single map keyed by id; init fills it from properties, setBean adds or replaces
 * entries, and both getBean forms read the same map.
 */
package ro.melsatia.common.context;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import ro.melsatia.common.utils.StringUtils;

/** the context implementation */
public class ContextImpl  implements Context{

	private Map beans=new HashMap();

	/**
	 * instantiates the beans from the properties map.
	 * The supported format is 
	 *     "context.<beanId>.class"  - the bean class name
	 */
	public void init(Properties properties){
		Enumeration keys=properties.keys();
		//creeaza instantele.
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			if(key.startsWith("context.") && key.endsWith(".class")){
				// Strips the prefix and suffix, so the key context.dao.class yields the id dao.
				String beanId=key.substring("context.".length(),key.length()-".class".length()); 
				String clazz=properties.getProperty(key);
				try{
					Object bean=Class.forName(clazz).newInstance();
					beans.put(beanId,bean);
				} catch( Throwable th){
					// Any instantiation failure, such as a missing class or no public no-arg
					// constructor, aborts init, while beans created earlier stay in the map.
					throw new IllegalStateException("Eroarea la instantiere bean, "+key+'='+clazz);
				}
			}
		}
	}
	/**
	 * @see ro.melsatia.common.context.Context#getBean(java.lang.String)
	 */
	public Object getBean(String beanId) {
		Object bean=beans.get(beanId);
		return bean;
	}
	/**
	 * @see ro.melsatia.common.context.Context#getBean(java.lang.Class)
	 */
	public Object getBean(Class clazz) {
		Collection values=beans.values();
		Iterator iterator=values.iterator();
		while(iterator.hasNext()) {
			Object value=iterator.next();
			// Returns the first match in HashMap iteration order, so when several beans fit the
			// type, which one comes back is not fixed.
			if(clazz.isAssignableFrom(value.getClass())){
				return value ;
			}
		}
		return null;
	}
	public void setBean(String beanId,Object bean) {
		if(StringUtils.isZeroLength(beanId)){
			throw new IllegalArgumentException("Bean id must be provided");
		}
		if(bean==null){
			throw new IllegalArgumentException("Bean must be provided");
		}
		beans.put(beanId,bean);
	}
	public void setBean(Object bean){
		if(bean==null){
			throw new IllegalArgumentException("Bean must be provided");
		}
		// The id is the class name, so registering a second instance of the same class replaces
		// the first.
		String beanId=generateIdForBean(bean);
		setBean(beanId,bean);
	}
	/** generates an unique id of the bean */
	private String generateIdForBean(Object bean) {
		return bean.getClass().getName();
	}
}
