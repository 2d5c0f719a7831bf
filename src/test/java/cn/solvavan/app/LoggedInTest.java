package cn.solvavan.app;

import org.junit.Before;

/** Base of the tests of the member's own screens: the seeded member 13800000001 logged in. */
public abstract class LoggedInTest extends AppTest {

  @Before
  public void logInMember() throws Exception {
    logIn("13800000001");
  }
}
