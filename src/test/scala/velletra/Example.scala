/*
 * Builds, at compile time, one text line per primary-constructor parameter of a type, by splicing
 * linesOf into the inline method lines. linesOf reads each parameter's annotations into a Hints
 * value and renders it as the parameter name followed by those hints.
 */
package velletra

import scala.quoted.*
import velletra.Macros.{Hints, given}

// Example caller: one line per constructor field of T with the Hints read from its annotations.
object Example {
  inline def lines[T]: List[String] = ${ linesOf[T] }

  def linesOf[T: Type](using Quotes): Expr[List[String]] = {
    import quotes.reflect.*
    // flatten joins all parameter clauses into one list, so a parameter in a later clause gets its
    // own line too.
    Expr(TypeRepr.of[T].typeSymbol.primaryConstructor.paramSymss.flatten.map { p =>
      // Starting from Hints(), each annotation of a known type replaces its field; unmatched
      // annotations are skipped, and a repeated type overwrites the earlier value.
      val hints = p.annotations.map(_.asExpr).foldLeft(Hints()) {
        case (h, '{ $a: Name }) => h.copy(name = a.value.map(_.name))
        case (h, '{ $a: Short }) => h.copy(short = a.value.map(_.name))
        case (h, '{ $a: Help }) => h.copy(help = a.value.map(_.text))
        case (h, '{ $a: Flag }) => h.copy(flag = a.value.map(_.value))
        case (h, '{ $a: Positional }) => h.copy(positional = a.value.map(_.metavar))
        case (h, '{ $a: Env }) => h.copy(env = a.value.map(e => (e.name, e.help)))
        case (h, _) => h
      }
      s"${p.name}: $hints"
    })
  }
}
