/*
 * Draws a 3x3 grid of circles sized from the padded area and records a pattern as the ordered
 * cells the finger passes over. Touch events feed detectAndAddHit, which adds any unselected cell
 * under the finger plus an unselected cell skipped by a straight jump, keeping pattern and
 * patternDrawLookup in step. The listener hears clears, the start, each added cell and the
 * finished pattern on lift. onDraw colors selected cells and the connecting path by the display
 * mode, and SavedState carries the pattern and mode across state saving.
 */
package com.quanotix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3的手势密码控件：画出九个点，手指滑过的点按顺序连成手势
 */
public class LockPatternView extends View {

	/**
	 * 九宫格中的一个点，同一行列只有一个实例，可以用equals比较
	 */
	public static final class LockPatternCell {
		/**
		 * Built once at class load; of() returns these shared instances, so two cells with the
		 * same row and column are the same object.
		 */
		private static final LockPatternCell[][] CELLS = new LockPatternCell[3][3];

		static {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					CELLS[i][j] = new LockPatternCell(i, j);
				}
			}
		}

		private final int row;
		private final int column;

		private LockPatternCell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static LockPatternCell of(int row, int column) {
			if (row < 0 || row > 2 || column < 0 || column > 2) {
				throw new IllegalArgumentException("row and column must be in 0..2");
			}
			return CELLS[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}

		@Override
		public String toString() {
			return "(row=" + row + ",clmn=" + column + ")";
		}
	}

	/**
	 * 显示模式：正确、动画、错误
	 */
	public enum DisplayMode {
		Correct, Animate, Wrong
	}

	/**
	 * 手势输入的回调
	 */
	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<LockPatternCell> pattern);

		void onPatternDetected(List<LockPatternCell> pattern);
	}

	private static final int COLOR_NORMAL = 0xFFCCCCCC;
	private static final int COLOR_CORRECT = 0xFF2DA1F0;
	private static final int COLOR_WRONG = 0xFFF24949;

	private OnPatternListener onPatternListener;
	/**
	 * Selected cells in the order chosen; at most 9, since a cell can be added only once.
	 */
	private final ArrayList<LockPatternCell> pattern = new ArrayList<LockPatternCell>(9);
	/**
	 * patternDrawLookup[row][column] is true exactly when that cell is in pattern; every add,
	 * reset and restore updates both.
	 */
	private final boolean[][] patternDrawLookup = new boolean[3][3];
	private DisplayMode displayMode = DisplayMode.Correct;
	/**
	 * True while a finger draws after hitting a cell; onDraw then extends the path to inProgressX
	 * and inProgressY.
	 */
	private boolean patternInProgress;
	private float inProgressX = -1;
	private float inProgressY = -1;

	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path currentPath = new Path();

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		float density = getResources().getDisplayMetrics().density;
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(2 * density);
		dotPaint.setStyle(Paint.Style.FILL);
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeWidth(4 * density);
		pathPaint.setStrokeJoin(Paint.Join.ROUND);
		pathPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		this.onPatternListener = onPatternListener;
	}

	/**
	 * 设置显示模式，错误时连线变红
	 */
	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		invalidate();
	}

	/**
	 * 清除已画的手势
	 */
	public void clearPattern() {
		resetPattern();
	}

	/**
	 * Also returns the mode to Correct, so starting a new gesture clears a red wrong pattern.
	 */
	private void resetPattern() {
		pattern.clear();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				patternDrawLookup[i][j] = false;
			}
		}
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	private float cellWidth() {
		// Each cell is a third of the padded width, e.g. 300 px wide with 15 px padding per side
		// gives 90 px cells.
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
	}

	private float cellHeight() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerXForColumn(int column) {
		return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
	}

	private float centerYForRow(int row) {
		return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
	}

	private float radius() {
		// 0.35 of the smaller cell side keeps each diameter under a cell's size, so neighbouring
		// circles never overlap and a point hits at most one cell.
		return Math.min(cellWidth(), cellHeight()) * 0.35f;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		// 九宫格保持正方形
		int size = Math.min(width, height);
		// With an unspecified height, getDefaultSize returns only the suggested minimum height, so
		// the width alone sets the side.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			size = width;
		}
		setMeasuredDimension(size, size);
	}

	/**
	 * 找到(x, y)处的点，没有点或已选中时返回null
	 */
	private LockPatternCell checkForNewHit(float x, float y) {
		float r = radius();
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				float dx = x - centerXForColumn(column);
				float dy = y - centerYForRow(row);
				if (dx * dx + dy * dy <= r * r) {
					// A hit on an already selected cell returns null without searching further,
					// which holds because circles don't overlap.
					return patternDrawLookup[row][column] ? null : LockPatternCell.of(row, column);
				}
			}
		}
		return null;
	}

	/**
	 * 选中(x, y)处的点；和上一个点之间隔着未选的点时，先选中中间的点
	 */
	private LockPatternCell detectAndAddHit(float x, float y) {
		LockPatternCell cell = checkForNewHit(x, y);
		if (cell == null) {
			return null;
		}
		if (!pattern.isEmpty()) {
			LockPatternCell last = pattern.get(pattern.size() - 1);
			int dRow = cell.row - last.row;
			int dColumn = cell.column - last.column;
			// Neither step is 1 only for straight or diagonal jumps of two, e.g. (0,0) to (2,2) or
			// (0,2); halving the step gives the cell between, (1,1) or (0,1). A knight-like move
			// such as (0,0) to (2,1) skips this.
			if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
				int middleRow = last.row + dRow / 2;
				int middleColumn = last.column + dColumn / 2;
				if (!patternDrawLookup[middleRow][middleColumn]) {
					addCell(LockPatternCell.of(middleRow, middleColumn));
				}
			}
		}
		addCell(cell);
		return cell;
	}

	private void addCell(LockPatternCell cell) {
		patternDrawLookup[cell.row][cell.column] = true;
		pattern.add(cell);
		// The listener receives the live list, so it also sees later additions.
		if (onPatternListener != null) {
			onPatternListener.onPatternCellAdded(pattern);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Every touch-down starts over, even when it lands outside the grid.
			resetPattern();
			if (onPatternListener != null) {
				onPatternListener.onPatternCleared();
			}
			if (detectAndAddHit(x, y) != null) {
				patternInProgress = true;
				if (onPatternListener != null) {
					onPatternListener.onPatternStart();
				}
			}
			inProgressX = x;
			inProgressY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Historical points batched into this move are tested in order before the current one,
			// so a fast swipe picks up every cell it crosses; the last pass uses the current
			// point.
			for (int i = 0; i < event.getHistorySize() + 1; i++) {
				float hx = i < event.getHistorySize() ? event.getHistoricalX(i) : x;
				float hy = i < event.getHistorySize() ? event.getHistoricalY(i) : y;
				int before = pattern.size();
				detectAndAddHit(hx, hy);
				// If the down missed every cell, the pattern starts with the first cell hit during
				// a move.
				if (before == 0 && !pattern.isEmpty()) {
					patternInProgress = true;
					if (onPatternListener != null) {
						onPatternListener.onPatternStart();
					}
				}
			}
			inProgressX = x;
			inProgressY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			// A lift with no cells selected reports nothing; a non-empty pattern stays drawn.
			if (!pattern.isEmpty()) {
				patternInProgress = false;
				if (onPatternListener != null) {
					onPatternListener.onPatternDetected(pattern);
				}
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			// Unlike up, cancel discards the pattern and resets the mode.
			patternInProgress = false;
			resetPattern();
			if (onPatternListener != null) {
				onPatternListener.onPatternCleared();
			}
			return true;
		}
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Any mode other than Wrong, including Animate, draws in the correct color.
		int color = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
		float r = radius();
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				float cx = centerXForColumn(column);
				float cy = centerYForRow(row);
				boolean selected = patternDrawLookup[row][column];
				circlePaint.setColor(selected ? color : COLOR_NORMAL);
				canvas.drawCircle(cx, cy, r, circlePaint);
				if (selected) {
					dotPaint.setColor(color);
					canvas.drawCircle(cx, cy, r / 3f, dotPaint);
				}
			}
		}
		if (pattern.isEmpty()) {
			return;
		}
		// rewind clears the path but keeps its storage for reuse each frame.
		currentPath.rewind();
		for (int i = 0; i < pattern.size(); i++) {
			LockPatternCell cell = pattern.get(i);
			float cx = centerXForColumn(cell.column);
			float cy = centerYForRow(cell.row);
			if (i == 0) {
				currentPath.moveTo(cx, cy);
			} else {
				currentPath.lineTo(cx, cy);
			}
		}
		if (patternInProgress) {
			currentPath.lineTo(inProgressX, inProgressY);
		}
		pathPaint.setColor(color);
		canvas.drawPath(currentPath, pathPaint);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		// The pattern is saved in GesturePasswordStore's string form and the mode by ordinal;
		// restore reverses both.
		return new SavedState(superState, GesturePasswordStore.patternToString(pattern), displayMode.ordinal());
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		final SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// Cells go into pattern and the lookup directly, bypassing addCell, so the listener is not
		// called during restore.
		resetPattern();
		for (LockPatternCell cell : GesturePasswordStore.stringToPattern(ss.serializedPattern)) {
			patternDrawLookup[cell.row][cell.column] = true;
			pattern.add(cell);
		}
		// The saved ordinal indexes DisplayMode.values(), so reordering the enum changes what
		// saved states restore to.
		displayMode = DisplayMode.values()[ss.displayMode];
		invalidate();
	}

	/**
	 * 保存已画的手势和显示模式
	 */
	public static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		final String serializedPattern;
		final int displayMode;

		SavedState(Parcelable superState, String serializedPattern, int displayMode) {
			super(superState);
			this.serializedPattern = serializedPattern;
			this.displayMode = displayMode;
		}

		SavedState(Parcel in) {
			super(in);
			serializedPattern = in.readString();
			displayMode = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			// Fields follow the superclass state in the same order the Parcel constructor reads
			// them back; the two must stay aligned.
			dest.writeString(serializedPattern);
			dest.writeInt(displayMode);
		}
	}
}
