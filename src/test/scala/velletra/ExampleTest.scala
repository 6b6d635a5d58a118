/*
 * Checks that Example.lines reads every annotation kind on Sample, and that a non-constant
 * annotation argument fails type checking.
 */
package velletra

import org.junit.Assert.*
import org.junit.Test
import scala.compiletime.testing.typeCheckErrors

case class Sample(
    @Name("out") @Short("o") @Help("output file") out: String,
    @Flag(true) verbose: Boolean,
    @Positional("FILE") @Env("IN", "input file") in: String
)

@main def example(): Unit = Example.lines[Sample].foreach(println)

class ExampleTest {
  /**
   * The last Hints field stays false in each line, since the fold in Example never sets it.
   */
  @Test def readsEachAnnotation(): Unit = assertEquals(
    List(
      "out: Hints(Some(out),Some(o),Some(output file),None,None,None,false)",
      "verbose: Hints(None,None,None,Some(true),None,None,false)",
      "in: Hints(None,None,None,None,Some(FILE),Some((IN,input file)),false)"
    ),
    Example.lines[Sample]
  )

  @Test def nonConstantArgumentIsBuildError(): Unit = {
    // typeCheckErrors returns the snippet's compile errors instead of failing the build, so the
    // message can be asserted.
    val errors = typeCheckErrors("""val n = "out"; case class Bad(@Name(n) out: String); Example.lines[Bad]""")
    assertTrue(errors.toString, errors.exists(_.message.contains("Expected a known value")))
  }
}
