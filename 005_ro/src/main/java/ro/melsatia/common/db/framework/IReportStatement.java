package ro.melsatia.common.db.framework;

/**
 * Interfata pentru obiectele de tip raport
 *
 */
public interface IReportStatement
{
}
