/*
 * Bean registry contract: fetch beans by id or by type, and register them with or without an id.
 */
package ro.melsatia.common.context;

/** the context interface */
public interface Context {
	public Object getBean(String beanId);
	public Object getBean(Class clazz);
	public void setBean(Object bean);
	public void setBean(String beanId,Object bean);
}
