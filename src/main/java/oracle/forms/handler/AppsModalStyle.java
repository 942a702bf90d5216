package oracle.forms.handler;

import java.awt.Component;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.SystemModalStyle;
import oracle.ewt.scrolling.scrollBox.ScrollBox;

public class AppsModalStyle extends SystemModalStyle {
		private static AppsModalStyle _sAppsStyle;
		private ScrollBox _box;

		protected AppsModalStyle(ScrollBox pBox) {
			super();
			this._box = pBox;
		}

		/**
		 * Keeps one shared style and replaces it only when asked for a different scroll box, so
		 * callers with different boxes replace each other's instance.
		 */
		public static AppsModalStyle getAppsModalStyle
		(final ScrollBox pBox) {
			if (_sAppsStyle == null || _sAppsStyle._box != pBox) {
				_sAppsStyle = new AppsModalStyle(pBox);
			}

			return _sAppsStyle;
		}

		/**
		 * Mouse events from inside any lightweight window follow the normal modal rules; events
		 * from the given scroll box or anything inside it are let through (false); all others
		 * follow the normal rules.
		 */
		public boolean grabMouseEvent(LWWindow pWindow, MouseEvent pMouseEvent) {
			Component c = pMouseEvent.getComponent();
			Component parent = c.getParent();
			LWWindow cwin = _getCompWindow(c);

			// If the mouse event came from within a window, allow it.
			if (cwin != null) {
				return super.grabMouseEvent(pWindow, pMouseEvent);
			} else if (c instanceof ScrollBox && c == _box) {	// Ignore if it came from the scroll box
				return false;
			}

			// If one of its parents is the scroll box, ignore the event
			for (; parent != null; parent = parent.getParent()) {
				if (parent instanceof ScrollBox && parent == _box) {
					return false;
				}
			}

			return super.grabMouseEvent(pWindow, pMouseEvent);
		}

		/**
		 * Walks up the parent chain; returns null when no ancestor is an LWWindow.
		 */
		private LWWindow _getCompWindow(Component pComponent) {
		  for (; pComponent != null; pComponent = pComponent.getParent()) {
			  if (pComponent instanceof LWWindow) {
				  return (LWWindow) pComponent;
		  }
		}

			return null;
		}
}
