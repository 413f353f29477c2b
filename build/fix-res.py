#!/usr/bin/env python3
"""Makes a library's res/ readable by Debian's aapt 1 (called by prepare.sh for each AAR).

aapt 1 predates some forms that newer libraries write: `<id name=..>` in values files (it wants
`<item type="id" ..>`), and an attribute named twice in one declare-styleable. Both are
rewritten in place, with the same meaning, as are a format given again to an android: attribute
and an `@id/` that a layout uses before the id is declared (`@+id/` declares it there)."""
import re, sys, pathlib

def fix(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)

    def dedupe(m):
        seen, out = set(), []
        for line in re.split(r'(?=<attr )', m.group(2)):
            k = re.match(r'<attr name="([^"]+)"\s*/>', line.strip())
            if k and k.group(1) in seen:
                continue
            if k:
                seen.add(k.group(1))
            out.append(line)
        return m.group(1) + ''.join(out) + m.group(3)
    return re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe, text, flags=re.S)

for path in pathlib.Path(sys.argv[1]).glob('res/*/*.xml'):
    old = path.read_text(encoding='utf-8')
    new = fix(old) if path.parent.name.startswith('values') else old.replace('"@id/', '"@+id/')
    if new != old:
        path.write_text(new, encoding='utf-8')
