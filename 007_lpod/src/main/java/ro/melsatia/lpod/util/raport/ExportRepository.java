/*
 * Eagerly created singleton reached through getInstance that stores a repository path. Passing
 * null to setRepoPath keeps the previous path.
 */
package ro.melsatia.lpod.util.raport;

public class ExportRepository
{
	private static final ExportRepository ourInstance = new ExportRepository();
	private String repoPath;

	public static ExportRepository getInstance()
	{
		return ourInstance;
	}

	private ExportRepository()
	{
	}

	public void setRepoPath(String repoPath)
	{
		if (repoPath != null)
		{
			this.repoPath = repoPath;
		}
	}



	public void cleanUp()
	{

	}
}
