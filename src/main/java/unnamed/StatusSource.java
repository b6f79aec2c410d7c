package unnamed;

public interface StatusSource {
  boolean isActive();

  String getStatusText();

  Boolean getStatusFlag();
}
