/*
 * Builds a filter from one plain match and an OR group of two matches and checks the SQL text it
 * renders. It then binds the filter to a PreparedStatement proxy that records every call made on
 * it, to confirm both index order and values.
 */
package ro.melsatia.common.db.sqlBuilder;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Un filtru cu MatchCriteria (simplu si in OR) da cate un "?" pentru fiecare valoare, iar valorile
 * se leaga in aceeasi ordine, de la indexul de start.
 */
public class MatchCriteriaTest
{
    @Test
    public void filterRendersOnePlaceholderPerValueAndBindsInOrder() throws Exception
    {
        Filter filter = new Filter()
            .addCriteria(new MatchCriteria("TIP", "=", "LP"))
            .addCriteria(new OR(new Criteria[] {
                new MatchCriteria("UPPER(VALOARE)", "LIKE", "%A%"),
                new MatchCriteria("ID", "=", 7L) }));

        // Each top-level criterion adds a leading " AND ". The OR group wraps its members in
        // parentheses joined by OR, and every value becomes one ? in the order written.
        assertEquals(" AND TIP = ? AND  ( UPPER(VALOARE) LIKE ? OR ID = ? ) ", filter.getFilterSql());

        final List<Object> bound = new ArrayList<Object>();
        // A dynamic proxy stands in for the JDBC statement. Its handler logs method name, index
        // and value and returns null, which suits the void setObject calls the filter makes.
        PreparedStatement ps = (PreparedStatement) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] { PreparedStatement.class },
            new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args)
                {
                    bound.add(method.getName() + ":" + args[0] + "=" + args[1]);
                    return null;
                }
            });

        // Binding starts at index 2 and fills 2, 3 and 4 with the three values, so the returned 5
        // is the next free index for the caller.
        assertEquals(5, filter.bindStatement(ps, 2));
        assertEquals(Arrays.asList("setObject:2=LP", "setObject:3=%A%", "setObject:4=7"), bound);
    }
}
