/*
 * A mutable holder for a category's child categories, a count that may be null because it is a
 * boxed Integer, and a date. It has no logic beyond getters and setters.
 */
package ro.melsatia.common.types;

import java.util.Date;

public class CategoryInfo {
    private Category[] children;
    private Integer countFise;
    private Date lastDate;

    public Category[] getChildren() {
        return children;
    }

    public void setChildren(Category[] children) {
        this.children = children;
    }

    public Integer getCountFise() {
        return countFise;
    }

    public void setCountFise(Integer countFise) {
        this.countFise = countFise;
    }

    public Date getLastDate() {
        return lastDate;
    }

    public void setLastDate(Date lastDate) {
        this.lastDate = lastDate;
    }
}
