#!/usr/bin/env python3
"""Pin resources to the ids of the checked-in R.java files (they keep their numeric values).
Writes OUT (a values/public.xml) with a <public> entry for every R field whose resource is
defined in one of the RES dirs, and an <item type="id"> + <public> for every checked-in id.
Usage: gen_public.py SRC_ROOT OUT RES_DIR..."""
import os, re, sys
src, out, res_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
FIELD = re.compile(r'public static (?:final )?int (\w+)\s*=\s*(-?\d+|0x[0-9a-fA-F]+)\s*;')
ids = {}                                   # (type, field) -> id
for dp, _, fs in os.walk(src):
    for f in fs:
        if f != 'R.java':
            continue
        text = open(os.path.join(dp, f), encoding='utf-8').read()
        # a class ends at the brace indented as its own line (a multi-line constructor ends before)
        for cm in re.finditer(r'^( *)public static final class (\w+) \{(.*?)\n\1\}', text, re.S | re.M):
            if cm.group(2) == 'styleable':
                continue
            for fm in FIELD.finditer(cm.group(3)):
                ids.setdefault((cm.group(2), fm.group(1)), int(fm.group(2), 0))
defined = {}                               # (type, field) -> resource name as written in res
VALUE = re.compile(r'<(string|color|dimen|style|bool|integer|array|string-array|integer-array|plurals|attr|declare-styleable|fraction|drawable|item)\b([^>]*)>')
for d in res_dirs:
    for sub in os.listdir(d):
        base = sub.split('-')[0]
        for f in os.listdir(os.path.join(d, sub)):
            path = os.path.join(d, sub, f)
            if base == 'values':
                for m in VALUE.finditer(open(path, encoding='utf-8').read()):
                    name = re.search(r'\bname="([^"]+)"', m.group(2))
                    if not name:
                        continue
                    t = m.group(1)
                    if t == 'item':
                        tm = re.search(r'\btype="([^"]+)"', m.group(2))
                        if not tm:
                            continue
                        t = tm.group(1)
                    t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(t, t)
                    n = name.group(1)
                    if t == 'attr' and n.startswith('android:'):
                        continue
                    defined.setdefault((t, n.replace('.', '_').replace(':', '_')), n)
            else:
                n = f.split('.')[0]
                defined.setdefault((base, n), n)
taken = {}
ATTR_TYPE = min((rid >> 16) & 0xff for (t, _), rid in ids.items() if t == 'attr')
type_id = {}                               # type -> type id of the checked-in R files
for (t, _), rid in ids.items():
    type_id.setdefault(t, (rid >> 16) & 0xff)
used = set(type_id.values())
# aapt v1 wants attr as the package's first type, so every type gets a pinned id above attr's:
# a type whose checked-in id is lower (anim, array) is built at a free id and moved back to its
# own id afterwards (retype_arsc.py, from the map written beside OUT); a type that the checked-in
# R files lack (animator, bool, ...) gets a free id of its own.
free = (i for i in range(ATTR_TYPE + 1, 0xff) if i not in used)
build_id, remap = {}, {}
for t in sorted({t for t, _ in defined} | set(type_id)):
    if t == 'styleable':
        continue
    tid = type_id.get(t)
    if tid is None or tid < ATTR_TYPE:
        build_id[t] = next(free)
        if tid is not None:
            remap[build_id[t]] = tid
    else:
        build_id[t] = tid
lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
pinned_types = set()
for (t, field), rid in sorted(ids.items(), key=lambda kv: kv[1]):
    if rid in taken:
        continue
    if t == 'id':
        lines.append(f'  <item type="id" name="{field}"/>')
        name = field
    elif (t, field) in defined:
        name = defined[(t, field)]
    else:
        continue
    rid = (rid & 0xff00ffff) | (build_id[t] << 16)
    taken[rid] = name
    pinned_types.add(t)
    lines.append(f'  <public type="{t}" name="{name}" id="0x{rid & 0xffffffff:08x}"/>')
for t in sorted({t for t, _ in defined} - pinned_types - {'styleable'}):
    name = min(n for (tt, _), n in defined.items() if tt == t)
    entry = 1 + max([rid & 0xffff for (tt, _), rid in ids.items() if tt == t], default=-1)
    lines.append(f'  <public type="{t}" name="{name}" id="0x7f{build_id[t]:02x}{entry:04x}"/>')
open(os.path.join(os.path.dirname(out), '..', '..', 'type-remap.txt'), 'w').write(
    ''.join(f'{a} {b}\n' for a, b in sorted(remap.items())))
lines.append('</resources>')
open(out, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')
print(f'gen_public: {len(taken)} resources pinned', file=sys.stderr)
