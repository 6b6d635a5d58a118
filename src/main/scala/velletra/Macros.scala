/*
 * Turns quoted constructor calls such as Name("x") or Env("A", "b") into values during macro
 * expansion, through FromExpr givens used by Expr.value or valueOrAbort; Hints holds optional
 * settings that are all empty by default.
 */
package velletra

import scala.quoted.*

object Macros {
  case class Hints(
      name: Option[String] = None,
      short: Option[String] = None,
      help: Option[String] = None,
      flag: Option[Boolean] = None,
      positional: Option[String] = None,
      env: Option[(String, String)] = None,
      debug: Boolean = false
  )

  given FromExpr[Name] = new FromExpr[Name] {
    def unapply(x: Expr[Name])(using Quotes) = x match {
      // Matches only a direct constructor call; valueOrAbort ends expansion with an error if the
      // argument is not a constant.
      case '{ Name($n) } => Some(Name(n.valueOrAbort))
      // Other shapes, such as a val holding a Name, give None for the caller to handle.
      case _ => None
    }
  }

  given FromExpr[Flag] = new FromExpr[Flag] {
    def unapply(x: Expr[Flag])(using Quotes) = x match {
      case '{ Flag($b) } => Some(Flag(b.valueOrAbort))
      case _ => None
    }
  }

  given FromExpr[Positional] = new FromExpr[Positional] {
    def unapply(expr: Expr[Positional])(using Quotes): Option[Positional] =
      expr match {
        case '{ Positional($metavar) } => Some(Positional(metavar.valueOrAbort))
        case _ => None
      }
  }

  given FromExpr[Help] = new FromExpr[Help] {
    def unapply(expr: Expr[Help])(using Quotes): Option[Help] =
      expr match {
        case '{ Help($s) } => Some(Help(s.valueOrAbort))
        case _ => None
      }
  }

  given FromExpr[Env] = new FromExpr[Env] {
    def unapply(expr: Expr[Env])(using Quotes): Option[Env] =
      expr match {
        // Both arguments must be constants, else expansion aborts instead of returning None.
        case '{ Env($name, $help) } => Some(Env(name.valueOrAbort, help.valueOrAbort))
        case _ => None
      }
  }

  given FromExpr[Short] = new FromExpr[Short] {
    def unapply(expr: Expr[Short])(using Quotes): Option[Short] =
      expr match {
        case '{ Short($s) } => Some(Short(s.valueOrAbort))
        case _ => None
      }
  }
}
