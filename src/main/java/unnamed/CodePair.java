package unnamed;

/**
 * One upgrade option of a licence: its description (lk17.b.N) and its page (lk17.m.N).
 */
final class CodePair {
	private final ProfileSettings owner;
	private String description = "";
	private String code = "";

	CodePair(ProfileSettings owner) {
		this.owner = owner;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = StringUtil.nullToEmpty(description);
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = StringUtil.nullToEmpty(code);
	}

	public final boolean isComplete() {
		return !"".equals(description) && !"".equals(code);
	}
}
